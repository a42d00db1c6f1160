package kv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/** One item of a dialog, which makes its own view. */
public abstract class DialogItem {

    /**
     * parent may be null, so an item must not rely on it.
     */
    public abstract View createView(LayoutInflater inflater, @Nullable ViewGroup parent);
}
