package addresshost;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sdk.address.commute.container.BaseAddressContainer;

/** The page that hosts the address containers. */
public interface AddressHostContract {

    /**
     * Implemented by the hosting page. The containers call back into it for their activity,
     * fragments and loading state.
     */
    interface Host {
        FragmentActivity getActivity();

        FragmentManager getSupportFragmentManager();

        /** A container's sync with the server ended. */
        void onSyncResult(BaseAddressContainer container, boolean success);

        void showLoading();

        void hideLoading();

        void setLoading(boolean cancelable);
    }
}
