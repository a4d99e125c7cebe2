/*
 * Submits an entered access code for one event and closes the hosting activity with RESULT_OK once
 * the server accepts it. The code is sent with eventId through api.joinEvent, and results are
 * handled on the main thread. An RPC error with the message "Permission denied" is shown on the
 * code field as an invalid-code error. Any other RPC error, and any other failure, is passed to
 * Utils.userError. When the view is created, the button is relabelled and the code field takes
 * focus after a short delay.
 */
package com.brivivel.android.app.fragments.event;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.rpc.RpcError;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class EventPasswordFragment extends EventCodeFragment
        implements AppStageInjectable {

    @Inject
    RpcApi api;

    /**
     * Read on each submission as the event to join; newInstance passes it to
     * EventPasswordFragmentBuilder.
     */
    String eventId;

    public static EventPasswordFragment newInstance(String eventId) {
        return new EventPasswordFragmentBuilder(eventId).build();
    }

    @Override
    protected void onEventCodeSubmitted(String code) {
        // observeOn moves both callbacks to the main thread, because they touch the activity and
        // the code field.
        addSubscription(api.joinEvent(eventId, code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        timber.log.Timber.e("correct event code, You are cool!");
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }, RxUtils.handleRpcError(new Action1() {

                    @Override
                    public void call(Object o) {
                        RpcError error = (RpcError) o;
                        // A matching message is treated as a wrong code and stays inline on the
                        // field; anything else becomes a general error.
                        if (error.message.equals("Permission denied")) {
                            eventCodeText.setError(getString(R.string.access_code_event_is_invalid));
                        } else {
                            Utils.userError(getActivity(), new JsonRpcException(error), getString(R.string.error), "Unknown rpc error while checking in to eventCoded event");
                        }
                    }
                }, new Action1() {

                    @Override
                    public void call(Object o) {
                        Throwable error = (Throwable) o;
                        Utils.userError(getActivity(), error, getString(R.string.error), "Unknown error while checking in to eventCoded event");
                    }
                }))
        );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        eventCodeActionButton.setText(getString(R.string.join));

        // Observable.timer emits off the main thread, so observeOn is needed before the field is
        // focused; the 500 ms delay holds back the keyboard request.
        addSubscription(Observable.timer(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object ignored) {
                        Utils.requestFocusAndKeyboard(eventCodeText.getEditText());
                    }
                }));
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
