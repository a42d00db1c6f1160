package msglist;

import androidx.fragment.app.Fragment;

/** The page of the driver's message list. */
public class MsgListFragment extends Fragment {
}
