package com.fenravel.bbqpro;

import androidx.fragment.app.Fragment;

/**
 * Base of the pairing fragments.
 */
public class BaseFragment extends Fragment {
}
