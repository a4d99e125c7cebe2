/*
 * Fetches the account's devices with the RPC method devicesList and draws one inflated row per
 * device into mDevicesLayout, switching the ProgressLayout between progress, content and error.
 * Each row that is not the current device gets a remove control that opens a confirmation dialog.
 * Accepting sends deviceRemove with that device's id, and on success loadDevices runs again, so
 * the list always comes back from the server rather than being edited on the device. Every request
 * is registered with addSubscription.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ProgressLayout;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The devices the account is signed in on, each with when it was last used. Any device but this
 * one can be signed out, after a confirmation; the list is then loaded again.
 */
public class DevicesManageFragment extends BaseAppFragment implements AppStageInjectable {

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.devices_layout)
    LinearLayout mDevicesLayout;

    /**
     * RPC client: call takes a method name, a parameter map and the type to read the answer as.
     */
    @Inject RpcApi rpcApi;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_devices_manage;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetches every time the view is created, including when the fragment comes back with a
        // new view.
        loadDevices();
    }

    final void loadDevices() {
        // The spinner shows until the answer or the error switches the state.
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
        // devicesList takes no parameters, so an empty map is sent.
        addSubscription(rpcApi.call("devicesList", Collections.<String, Object>emptyMap(), JsonNode.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showDevices, error -> {
                    timber.log.Timber.e(error, "devices error");
                    mProgressLayout.switchState(ProgressLayout.State.ERROR, getString(R.string.loading_error));
                }));
    }

    /**
     * One row per device of the answer, an array of {id, name, lastSeen, current}.
     */
    final void showDevices(JsonNode devices) {
        // Old rows are cleared first, so reloading after a removal does not add duplicates.
        mProgressLayout.switchState(ProgressLayout.State.CONTENT);
        mDevicesLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // A null answer leaves an empty list in the content state.
        if (devices != null) {
            for (final JsonNode device : devices) {
                // Inflated without attaching, then added by hand at the end of the loop.
                View row = inflater.inflate(R.layout.adapter_item_device, mDevicesLayout, false);
                // path() never returns null: a missing field gives a missing node, and asText then
                // falls back to the unknown-device text.
                final String name = device.path("name").asText(getString(R.string.unknown_device));
                ((TextView) row.findViewById(R.id.device_name)).setText(name);
                // A row with no current field counts as another device and gets a remove control.
                boolean current = device.path("current").asBoolean(false);
                final String lastSeen = device.path("lastSeen").asText("");
                // An ISO instant reads as "5 minutes ago"; anything else is shown as it came.
                String lastUsed = Utils.errorSafeResult(() -> DateUtils.getRelativeTimeSpanString(
                        org.threeten.bp.Instant.parse(lastSeen).toEpochMilli()).toString(), lastSeen);
                // The current device shows the this-device text instead of a last-used time.
                Utils.setValueOrHide(current ? getString(R.string.this_device) : lastUsed,
                        (TextView) row.findViewById(R.id.device_details));
                View remove = row.findViewById(R.id.device_remove);
                // This device signs out with Log out instead.
                remove.setVisibility(current ? View.GONE : View.VISIBLE);
                // The listener captures this row's id and name; a row without an id sends an empty
                // string.
                remove.setOnClickListener(v -> confirmRemove(device.path("id").asText(), name));
                mDevicesLayout.addView(row);
            }
        }
    }

    /**
     * Only the positive button acts; cancel closes the dialog without sending anything.
     */
    private void confirmRemove(final String deviceId, String name) {
        new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.sign_out_device_question, name))
                .setPositiveButton(R.string.sign_out_device, (dialog, which) -> removeDevice(deviceId))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Shows progress while the call runs, and on success hands over to loadDevices, which keeps
     * that state until its own answer arrives.
     */
    final void removeDevice(String deviceId) {
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
        Map<String, Object> params = new LinkedHashMap<>();
        // deviceRemove gets the id as its only parameter.
        params.put("deviceId", deviceId);
        addSubscription(rpcApi.call("deviceRemove", params, JsonNode.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> loadDevices(), error -> {
                    // Nothing was removed from the view, so restoring the content state shows the
                    // old list again before the error is reported.
                    mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                    Utils.userError(getBaseActivity(), error, getString(R.string.error), "device remove error");
                }));
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.manage_devices);
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
