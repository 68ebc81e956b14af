package com.dalrevex.gouliao.newsolution.base;

import com.dalrevex.gouliao.newsolution.base.constant.Constant;

import java.lang.reflect.Method;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The common parts of a presenter's request: pass only answers with status 0, and on error or
 * completion take the progress down again.
 */
public class RxUtils {

    private RxUtils() {
    }

    /**
     * Lets an answer through when its status is 0. A missing answer or another status hides the
     * progress and shows the server's info (or the request error text when it has none).
     */
    public static <T> Func1<T, Boolean> checkData(final IBaseView view) {
        return new Func1<T, Boolean>() {
            @Override
            public Boolean call(T result) {
                if (result == null) {
                    view.hideProgress();
                    view.showMessage(Constant.REQUEST_ERROR_MSG);
                    return false;
                }
                Object status = read(result, "getStatus");
                if (status instanceof Number && ((Number) status).intValue() == 0) {
                    return true;
                }
                Object info = read(result, "getInfo");
                view.hideProgress();
                view.showMessage(info == null ? Constant.REQUEST_ERROR_MSG : String.valueOf(info));
                return false;
            }
        };
    }

    public static Action1<Throwable> simpleError(IBaseView view) {
        return simpleError(view, Constant.REQUEST_ERROR_MSG);
    }

    /**
     * On a failed request: hides the progress and shows message.
     */
    public static Action1<Throwable> simpleError(final IBaseView view, final String message) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                view.hideProgress();
                view.showMessage(message);
            }
        };
    }

    public static Action0 simpleCompleted(final IBaseView view) {
        return new Action0() {
            @Override
            public void call() {
                view.hideProgress();
            }
        };
    }

    /**
     * The answer beans share getStatus()/getInfo() by name, not by one base type.
     */
    private static Object read(Object bean, String getter) {
        try {
            Method method = bean.getClass().getMethod(getter);
            return method.invoke(bean);
        } catch (Exception e) {
            return null;
        }
    }
}
