/* Stand-in for the platform SDK's SdkDeprecated annotation: a plain marker. */
package kd.sdk.annotation;

public @interface SdkDeprecated {
}
