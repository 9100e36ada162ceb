/*
 * Turns a layout resource id and the root view's tag into the matching ViewDataBinding object for
 * androidx data binding. A static SparseIntArray maps each of 28 layout ids to an index from 1 to
 * 28. The single-view getDataBinder switches on that index, checks the view's tag against the
 * expected "layout/<name>_0" string, and builds the binding class chosen for that layout. Layout
 * ids outside the table give null, and collectDependencies lists the library's base-adapters
 * mapper alongside this one. The array overload only checks the first view's tag and always
 * returns null when it does not throw.
 */
package com.velbezo;

import app.util.StringUtils;
import app.podcast.databinding.ActivitySplashBinding;
import app.databinding.AnalyticsBindingImpl;
import app.databinding.CategoryItemBinding;
import app.databinding.CreateEditEpisodeBinding;
import app.databinding.DashboardAnalyticBinding;
import app.databinding.DashboardBindingImpl;
import app.databinding.EditorBinding;
import app.databinding.EmailLoginBinding;
import app.databinding.EpisodeCardBinding;
import app.databinding.EpisodeListBinding;
import app.podcast.databinding.FragmentPublishBinding;
import app.databinding.ImportFileBinding;
import app.databinding.LibraryListBinding;
import app.databinding.LinkSharingBinding;
import app.databinding.LoginFragmentBinding;
import app.databinding.LoginBindingImpl;
import app.databinding.PodcastCardBindingImpl;
import app.databinding.PodcastDetailBindingImpl;
import app.databinding.PodcastEditFormBinding;
import app.databinding.PodcastInfoBinding;
import app.databinding.PodcastItemBindingImpl;
import app.databinding.RecordFragmentBinding;
import app.databinding.RecordingItemBindingImpl;
import app.databinding.SignupFormBinding;
import app.databinding.SoundItemBindingImpl;
import app.databinding.StatsPageBinding;
import app.databinding.TrimEditorBindingImpl;
import app.databinding.VideoEditorBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; every lookup reads the shared static table filled once when the class
 * loads.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the internal index used by getDataBinder.
  public static final SparseIntArray layoutIds;

  static {
    // The capacity of 28 equals the number of entries below, so the array never has to grow. The
    // indexes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can mean
    // "not one of ours".
    layoutIds = new SparseIntArray(28);
    // Each value here must equal a case label in getDataBinder. Adding a layout needs both a new
    // entry and a new case, or its id will map to an index that matches no case.
    layoutIds.put(R.layout.activity_intro, 1);
    layoutIds.put(R.layout.activity_splash, 2);
    layoutIds.put(R.layout.activity_wave_edit, 3);
    layoutIds.put(R.layout.analytic_fragment, 4);
    layoutIds.put(R.layout.analytic_fragment1, 5);
    layoutIds.put(R.layout.analytic_fragment2, 6);
    layoutIds.put(R.layout.dashboard_fragment, 7);
    layoutIds.put(R.layout.edit_activity, 8);
    layoutIds.put(R.layout.edit_activity1, 9);
    layoutIds.put(R.layout.episode_create_edit_fragment, 10);
    layoutIds.put(R.layout.forgot_password_fragment, 11);
    layoutIds.put(R.layout.fragment_bgmusic, 12);
    layoutIds.put(R.layout.fragment_bgmusic_item, 13);
    layoutIds.put(R.layout.fragment_desc_dialog, 14);
    layoutIds.put(R.layout.fragment_distribute, 15);
    layoutIds.put(R.layout.fragment_episode_list, 16);
    layoutIds.put(R.layout.fragment_episode_list_item, 17);
    layoutIds.put(R.layout.fragment_file_viewer, 18);
    layoutIds.put(R.layout.fragment_file_viewer_item, 19);
    layoutIds.put(R.layout.fragment_publish, 20);
    layoutIds.put(R.layout.fragment_record, 21);
    layoutIds.put(R.layout.fragment_signup, 22);
    layoutIds.put(R.layout.login_fragment, 23);
    layoutIds.put(R.layout.podcast_create_edit_fragment, 24);
    layoutIds.put(R.layout.spinner_view, 25);
    layoutIds.put(R.layout.spinner_view_lang, 26);
    layoutIds.put(R.layout.view_podcast_header, 27);
    layoutIds.put(R.layout.view_podcast_header_shimmer, 28);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list has exactly one entry, and each call creates a new base-adapters mapper rather than
    // reusing one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Works in three stages: an unknown layout id returns null, a known id with a null tag throws
   * RuntimeException, and a known id with the wrong tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.fragment_record gives 21 and selects case 21. Any id that was never
    // put in the table gives 0 and falls through to the final null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be ours, so views from other layouts are
      // never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has a case for every index the table can hold, 1 to 28, and each case either
      // returns or throws. A known layout therefore never reaches the trailing return null.
      switch(localizedLayoutId) {
        case  1: {
          // Calling equals on the literal means a tag that is not a String simply fails the match
          // instead of causing a cast error. The match is exact, so a tag with any other suffix is
          // rejected.
          if ("layout/activity_intro_0".equals(tag)) {
            // The binding class built for each layout is fixed in its case. Here activity_intro is
            // paired with LoginBindingImpl, so changing that pairing means editing this case, not
            // the table.
            return new LoginBindingImpl(bindingComponent, view);
          }
          // A mismatched tag for a known layout fails with an exception naming the layout instead
          // of returning null.
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_intro is invalid. Received: ", tag));
        }
        case  2: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_splash is invalid. Received: ", tag));
        }
        case  3: {
          if ("layout/activity_wave_edit_0".equals(tag)) {
            return new VideoEditorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_wave_edit is invalid. Received: ", tag));
        }
        case  4: {
          if ("layout/analytic_fragment_0".equals(tag)) {
            return new DashboardAnalyticBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for analytic_fragment is invalid. Received: ", tag));
        }
        case  5: {
          if ("layout/analytic_fragment1_0".equals(tag)) {
            return new StatsPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for analytic_fragment1 is invalid. Received: ", tag));
        }
        case  6: {
          if ("layout/analytic_fragment2_0".equals(tag)) {
            return new AnalyticsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for analytic_fragment2 is invalid. Received: ", tag));
        }
        case  7: {
          if ("layout/dashboard_fragment_0".equals(tag)) {
            return new DashboardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for dashboard_fragment is invalid. Received: ", tag));
        }
        case  8: {
          if ("layout/edit_activity_0".equals(tag)) {
            return new EditorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for edit_activity is invalid. Received: ", tag));
        }
        case  9: {
          if ("layout/edit_activity1_0".equals(tag)) {
            return new TrimEditorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for edit_activity1 is invalid. Received: ", tag));
        }
        case  10: {
          if ("layout/episode_create_edit_fragment_0".equals(tag)) {
            return new CreateEditEpisodeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for episode_create_edit_fragment is invalid. Received: ", tag));
        }
        case  11: {
          if ("layout/forgot_password_fragment_0".equals(tag)) {
            return new EmailLoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for forgot_password_fragment is invalid. Received: ", tag));
        }
        case  12: {
          if ("layout/fragment_bgmusic_0".equals(tag)) {
            return new LibraryListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_bgmusic is invalid. Received: ", tag));
        }
        case  13: {
          if ("layout/fragment_bgmusic_item_0".equals(tag)) {
            return new SoundItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_bgmusic_item is invalid. Received: ", tag));
        }
        case  14: {
          if ("layout/fragment_desc_dialog_0".equals(tag)) {
            return new PodcastCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_desc_dialog is invalid. Received: ", tag));
        }
        case  15: {
          if ("layout/fragment_distribute_0".equals(tag)) {
            return new LinkSharingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_distribute is invalid. Received: ", tag));
        }
        case  16: {
          if ("layout/fragment_episode_list_0".equals(tag)) {
            return new EpisodeListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_episode_list is invalid. Received: ", tag));
        }
        case  17: {
          if ("layout/fragment_episode_list_item_0".equals(tag)) {
            return new EpisodeCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_episode_list_item is invalid. Received: ", tag));
        }
        case  18: {
          if ("layout/fragment_file_viewer_0".equals(tag)) {
            return new ImportFileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_file_viewer is invalid. Received: ", tag));
        }
        case  19: {
          if ("layout/fragment_file_viewer_item_0".equals(tag)) {
            return new RecordingItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_file_viewer_item is invalid. Received: ", tag));
        }
        // For example, layoutId R.layout.fragment_publish maps to 20. With tag
        // "layout/fragment_publish_0" this case builds FragmentPublishBinding; with any other tag
        // it throws.
        case  20: {
          if ("layout/fragment_publish_0".equals(tag)) {
            return new FragmentPublishBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_publish is invalid. Received: ", tag));
        }
        case  21: {
          if ("layout/fragment_record_0".equals(tag)) {
            return new RecordFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_record is invalid. Received: ", tag));
        }
        case  22: {
          if ("layout/fragment_signup_0".equals(tag)) {
            return new SignupFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_signup is invalid. Received: ", tag));
        }
        case  23: {
          if ("layout/login_fragment_0".equals(tag)) {
            return new LoginFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for login_fragment is invalid. Received: ", tag));
        }
        case  24: {
          if ("layout/podcast_create_edit_fragment_0".equals(tag)) {
            return new PodcastEditFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for podcast_create_edit_fragment is invalid. Received: ", tag));
        }
        case  25: {
          if ("layout/spinner_view_0".equals(tag)) {
            return new CategoryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for spinner_view is invalid. Received: ", tag));
        }
        case  26: {
          if ("layout/spinner_view_lang_0".equals(tag)) {
            return new PodcastItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for spinner_view_lang is invalid. Received: ", tag));
        }
        case  27: {
          if ("layout/view_podcast_header_0".equals(tag)) {
            return new PodcastDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for view_podcast_header is invalid. Received: ", tag));
        }
        // Index 28 is the largest value in the table, so this is the last case that can be
        // selected.
        case  28: {
          if ("layout/view_podcast_header_shimmer_0".equals(tag)) {
            return new PodcastInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for view_podcast_header_shimmer is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when the table lookup gave 0, meaning the layout id is not one of the 28
    // listed.
    return null;
  }

  /**
   * Used for layouts built from several root views; only the first element of the array is
   * examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so the views[0] read below always has
    // an element to read.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, so both treat the same 28 layout ids as
    // known.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, a null tag on the first view throws, matching the single-view rule.
      // The tags of later views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case constructs a binding here, so a known layout with a non-null tag also returns null,
    // as does an unknown layout.
    return null;
  }

}
