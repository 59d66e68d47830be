/*
 * Business exception for this module that passes an ErrorCode, its message arguments and an
 * optional cause to KDBizException unchanged.
 */
package kd.fi.fr.mircoservice.exception;

import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;

public class FIFRBizException extends KDBizException {

  /**
   * serialVersionUID
   */
  private static final long serialVersionUID = 6958312028560875206L;

  public FIFRBizException(ErrorCode errorCode, Object... args) {
    super(errorCode, args);
  }

  public FIFRBizException(Throwable cause, ErrorCode errorCode, Object... args) {
    super(cause, errorCode, args);
  }
}
