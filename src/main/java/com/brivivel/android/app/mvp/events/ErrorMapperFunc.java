/*
 * One shared, stateless Func1 that turns a Throwable into whatever EventCardPresenterImpl.mapError
 * returns, so that mapping can be passed to Rx operators.
 */
package com.brivivel.android.app.mvp.events;

import rx.functions.Func1;

final class ErrorMapperFunc implements Func1 {
  private static final ErrorMapperFunc INSTANCE = new ErrorMapperFunc();

  private ErrorMapperFunc() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object object) {
    return EventCardPresenterImpl.mapError((Throwable) object);
  }
}
