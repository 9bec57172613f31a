/*
 * Immutable outcome of a compression, made of a success flag, an optional payload and an optional
 * message. Equality compares all three fields, treating null as equal only to null, and hashCode
 * folds them in with factor 31. For example, true/null/null hashes to 961: 1*31 = 31, then
 * (31+0)*31 = 961, then +0.
 */
package com.alvatec.lib;

public final class CompressResult<T> {


  private final boolean success;
  private final T data;
  private final String message;


  public CompressResult(boolean success, T data, String message) {
    this.success = success;
    this.data = data;
    this.message = message;
  }

  public final boolean getSuccess() {
    return this.success;
  }

  public final T getData() {
    return this.data;
  }

  public final String getMessage() {
    return this.message;
  }


  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof CompressResult) {
        CompressResult that = (CompressResult) other;
        if (this.success == that.success
            && (this.data == null ? that.data == null : this.data.equals(that.data))
            && (this.message == null ? that.message == null : this.message.equals(that.message))) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // false contributes 0, true contributes 1, before multiplying by 31.
    int result = (this.success ? 1 : 0) * 31;
    Object dataValue = this.data;
    result = (result + (dataValue != null ? dataValue.hashCode() : 0)) * 31;
    String messageValue = this.message;
    result += messageValue != null ? messageValue.hashCode() : 0;
    return result;
  }

  @Override
  public String toString() {
    return "CompressResult(success=" + this.success + ", data=" + this.data + ", message="
        + this.message + ")";
  }
}
