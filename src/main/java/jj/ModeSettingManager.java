/*
 * Singleton facade that forwards each ModeSettingApi call to an implementation looked up once from
 * l0.ServiceRegistry in the constructor. Every method checks that delegate for null first: void
 * methods then do nothing, boolean queries return false and object queries return null. The
 * instance is created through Holder, so the lookup runs on the first getInstance call.
 */
package jj;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ModeTypes;

import java.util.ArrayList;


public final class ModeSettingManager implements ModeSettingApi {

    /**
     * When the lookup yields null, every call takes its fallback branch for the life of this
     * object.
     */
    public final ModeSettingApi delegate;

    /**
     * Public, so extra instances can exist beside the singleton, each doing its own registry
     * lookup.
     */
    public ModeSettingManager() {
        delegate = l0.ServiceRegistry.getInstance().getService(ModeSettingApi.class);
    }


    public final static ModeSettingManager getInstance() {
        return Holder.instance;
    }

    /**
     * The JVM initialises this nested class only when first used and does so once across threads,
     * giving a lazy singleton without explicit locking.
     */
    public static final class Holder {
        public final static ModeSettingManager instance = new ModeSettingManager();
    }


    @NonNull
    @Override
    public ModeConfig getConfig() {
        return delegate == null ? null : delegate.getConfig();
    }

    @Override
    public void release() {
        if (delegate != null) delegate.release();
    }

    @Override
    public void setMode(int mode) {
        if (delegate != null) delegate.setMode(mode);
    }

    @Override
    public boolean isEnabled() {
        // False both when no service is present and when the service reports disabled; callers
        // cannot tell these apart.
        return delegate != null && delegate.isEnabled();
    }

    @Override
    public void request(@Nullable ResultCallback callback, boolean validate) {
        if (delegate != null) delegate.request(callback, validate);
    }

    @Override
    public void setSource(String source) {
        if (delegate != null) delegate.setSource(source);
    }

    @Override
    public void bind(Activity activity) {
        if (delegate != null) delegate.bind(activity);
    }

    @Override
    public void addListener(StringCallback listener) {
        if (delegate != null) delegate.addListener(listener);
    }

    @Override
    public void show(Activity activity, int tab) {
        if (delegate != null) delegate.show(activity, tab);
    }

    @Override
    public void dismiss() {
        if (delegate != null) delegate.dismiss();
    }

    @Override
    public void removeListener(StringCallback listener) {
        if (delegate != null) delegate.removeListener(listener);
    }

    @Override
    public ModeTypes.Model getModel() {
        return delegate == null ? null : delegate.getModel();
    }

    @Override
    public ArrayList<StringCallback> getListeners() {
        return delegate == null ? null : delegate.getListeners();
    }

    @Override
    public String getTitle() {
        return delegate == null ? null : delegate.getTitle();
    }

    @Override
    public String getSubtitle() {
        return delegate == null ? null : delegate.getSubtitle();
    }

    @Override
    public boolean isSupported() {
        // As with isEnabled, a missing service reads as unsupported.
        return delegate != null && delegate.isSupported();
    }

    @Override
    public void refresh() {
        if (delegate != null) delegate.refresh();
    }
}
