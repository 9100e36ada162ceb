/*
 * A pager adapter backed by two parallel lists of pages and titles that share the same position.
 * The page count comes from fragments alone.
 */
package app.ui.episode;

import androidx.fragment.app.Fragment;

import c.n.a.j_2;
import c.n.a.q;

import java.util.ArrayList;
import java.util.List;

public class EpisodePagerAdapter extends q {

    /**
     * Callers must add a fragment and its title at the same index; if titles runs short,
     * getPageTitle throws IndexOutOfBoundsException.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public EpisodePagerAdapter(j_2 fm) {
        super(fm);
    }

    /**
     * Returns the page at this position from fragments and throws when the position is out of
     * range.
     */
    public Fragment g(int position){
        return fragments.get(position);
    }

    @Override
    public int c() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }



}
