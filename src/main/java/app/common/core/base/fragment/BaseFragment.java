package app.common.core.base.fragment;

/**
 * Base of the bottom-sheet pickers: a BottomSheetDialogFragment (a.h.a.f.i.e_2).
 */
public class BaseFragment extends a.h.a.f.i.e_2 {
}
