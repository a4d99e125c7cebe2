/*
 * Looks up an event by the code the user typed and, if one is found, opens its event card. The
 * home screen is switched in first, and the card is then opened for the hidden event together with
 * the code. A response without an event marks the input field with a "nothing found" error. Any
 * failure of the request shows a generic alert.
 */
package com.brivivel.android.app.fragments.event;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.EventsHomeFragment;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.FindEventResponse;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FindEventFragment extends EventCodeFragment
        implements AppStageInjectable {

    @Inject
    RpcApi api;

    @Override
    protected void onEventCodeSubmitted(String code) {
        addSubscription(api.findEventByCode(code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object response) {
                        FindEventResponse findEventResponse = (FindEventResponse) response;

                        // Both checks are needed: eventFound alone does not guarantee that event
                        // is set, and forHiddenEvent needs a non-null event.
                        if (findEventResponse.eventFound() && findEventResponse.event != null) {
                            final Event event = findEventResponse.event;
                            final String eventCode = code;
                            // Order matters here: the home fragment is installed first, and the
                            // event card is then switched in on top of it.
                            getBaseActivity().switchContent(EventsHomeFragment.newInstance(), true);
                            contentSwitcher().switchContent(ContentTypes.EVENT_CARD, EventCardParams.forHiddenEvent(event, eventCode));
                            Utils.hideKeyboard(getBaseActivity(), eventCodeText.getEditText());
                        } else {
                            eventCodeText.setError(getString(R.string.nothing_found));
                        }
                    }
                }, new Action1() {

                    @Override
                    public void call(Object ignored) {
                        // Every error, of any kind, shows the same alert; the code field gets no
                        // error here.
                        Utils.showAlert(getActivity(), getString(R.string.unknown_error));
                    }
                }));
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
