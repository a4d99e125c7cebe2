/*
 * Holds a web page feature parsed from config JSON or rebuilt from a Parcel. Its only own data is
 * the nested WebView, written after the base fields and read back in the same order.
 */
package com.brivivel.android.app.model.features.guide;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.base.AbstractFeature;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A web page, shown inside the app or, when openExternal is set, in the browser.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WebViewFeature extends AbstractFeature {

    /**
     * Null when the config has no "webview" object.
     */
    public final WebView webview;

    @JsonCreator
    public WebViewFeature(@JsonProperty("id") String id,
                          @JsonProperty("rev") String rev,
                          @JsonProperty("name") String name,
                          @JsonProperty("type") String type,
                          @JsonProperty("icon") String icon,
                          @JsonProperty("priority") Integer priority,
                          @JsonProperty("webview") WebView webview) {
        super(id, rev, name, type, icon, priority);
        this.webview = webview;
    }

    protected WebViewFeature(Parcel in) {
        super(in);
        // Read after the base fields, matching writeToParcel; the class loader lets Android build
        // the nested WebView.
        webview = in.readParcelable(WebView.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(webview, flags);
    }

    public static final Parcelable.Creator<WebViewFeature> CREATOR = new Parcelable.Creator<WebViewFeature>() {
        public WebViewFeature createFromParcel(Parcel source) {
            return new WebViewFeature(source);
        }

        public WebViewFeature[] newArray(int size) {
            return new WebViewFeature[size];
        }
    };

    /**
     * The page's url, which may hold contact placeholders filled in from the user's profile.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class WebView implements Parcelable {
        public String url;
        public boolean openExternal;

        /**
         * Jackson needs this no-argument constructor to create the object before setting url and
         * openExternal from JSON.
         */
        public WebView() {
        }

        protected WebView(Parcel in) {
            url = in.readString();
            // openExternal travels as one byte, 1 for true and 0 for false; url may be null.
            openExternal = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here must match the protected constructor: url first, then the flag.
            dest.writeString(url);
            dest.writeByte((byte) (openExternal ? 1 : 0));
        }

        public static final Parcelable.Creator<WebView> CREATOR = new Parcelable.Creator<WebView>() {
            public WebView createFromParcel(Parcel source) {
                return new WebView(source);
            }

            public WebView[] newArray(int size) {
                return new WebView[size];
            }
        };
    }
}
