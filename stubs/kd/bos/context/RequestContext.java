/* Stand-in for the host platform's RequestContext: the one context of this process, holding the current user. */
package kd.bos.context;

public class RequestContext {
    private static final RequestContext CONTEXT = new RequestContext();
    private String userId;

    public static RequestContext get() {
        return CONTEXT;
    }

    public String getUserId() {
        return userId;
    }

    public long getCurrUserId() {
        return Long.parseLong(userId);
    }

    /** To put data in: the user the host has signed in. */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
