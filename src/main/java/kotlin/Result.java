/*
 * Models a Kotlin-style result as a plain Object: a success is the value itself and a failure is a
 * Failure that wraps a Throwable. box returns its argument unchanged. The static checks tell the
 * two cases apart only with an instanceof test on Failure.
 */
package kotlin;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 用于表示操作的成功或以异常结束.
 *
 * <p>用于 Kotlin 标准库函数 Result 的Java实现.
 */
public abstract class Result implements Serializable {
  public static final Companion Companion = new Companion(null);

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public Companion() {}
  }

public static Object box(Object result){
    return result;
}

  /**
   * Returns `true` if this instance represents failed outcome.
   */
  public static final boolean isFailure(Object result) {
      return result instanceof Failure;
  }

  /**
   * 包含操作失败的详细信息的类.
   *
   * @property exception 给定的异常, 显示实际发生的情况.
   */
  public static final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(Throwable exception) {
      this.exception = exception;
    }

    @Override
    public boolean equals(Object other) {
      // Two failures are equal when their exceptions are equal by equals, compared null-safely.
      if (other instanceof Failure) return Intrinsics.areEqual(exception,((Failure) other).exception);
      else return false;
    }

    @Override
    public int hashCode() {
      // Calls the exception's hashCode directly, so a Failure built with a null exception throws
      // NullPointerException here.
      return exception.hashCode();
    }

    @Override
    public String toString() {
      return "Failure(" + exception + ")";
    }
  }

  public static final Throwable exceptionOrNull(Object result) {
    // Returns null for any success, including a success whose value is itself null.
    return result instanceof Failure ? ((Failure) result).exception  : null;
  }
}
