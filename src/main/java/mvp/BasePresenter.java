package mvp;

import android.content.Context;

import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;

/** A listen-mode section's presenter: it puts a listen-mode reply onto its view. */
public abstract class BasePresenter<V extends BaseView> {
    protected final Context context;
    protected final V view;

    protected BasePresenter(Context context, V view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Subclasses put the reply onto view; context and view are fixed at construction.
     */
    public abstract void handleResponse(ListenModeResponse response);
}
