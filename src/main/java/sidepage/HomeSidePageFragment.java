package sidepage;

import androidx.fragment.app.Fragment;

/** The side page opened from the home screen. */
public class HomeSidePageFragment extends Fragment {
}
