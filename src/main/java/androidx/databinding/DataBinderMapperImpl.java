/*
 * Maps a layout resource id to a new binding object over a view that has already been inflated, so
 * the data-binding runtime can create the right binding type for each layout of the app.
 * getDataBinder tests the id against each known layout in turn. When an id matches, it builds that
 * layout's class with the caller's component and view. The first equal id wins. Each listed class
 * takes the same two constructor arguments, so adding a layout means adding one more test here
 * alongside its binding class.
 */
package androidx.databinding;

import android.view.View;

import com.fymykm.qx.R;
import com.prilania.base.databinding.ActivityAddDiaryBinding;
import com.prilania.base.databinding.ActivityBqbListBinding;
import com.prilania.base.databinding.ActivityBqbViewBinding;
import com.prilania.base.databinding.ActivityConstellationBinding;
import com.prilania.base.databinding.ActivityConstellationResultBinding;
import com.prilania.base.databinding.ActivityFxDiaryBinding;
import com.prilania.base.databinding.ActivityJokeListBinding;
import com.prilania.base.databinding.ActivityLoverWallpaperListBinding;
import com.prilania.base.databinding.ActivityPhoneWallpaperClassBinding;
import com.prilania.base.databinding.ActivityQltxListBinding;
import com.prilania.base.databinding.ActivityQltxViewBinding;
import com.prilania.base.databinding.ActivitySyAlBinding;
import com.prilania.base.databinding.ActivitySyTestBindingImpl;
import com.prilania.base.databinding.ActivityTestDetailBindingImpl;
import com.prilania.base.databinding.ActivityWaListBindingImpl;
import com.prilania.base.databinding.ActivityWallpaperBinding;
import com.prilania.base.databinding.FraMain01BindingImpl;
import com.viterbi.common.databinding.ViewToolbarBinding;

/**
 * The app's layout-to-binding table, as the databinding compiler generates it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The view itself is not inspected here; each binding's constructor looks up its child views
     * under it. Three layouts map to classes named with Impl, and those are constructed directly.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_add_diary) return new ActivityAddDiaryBinding(component, view);
        if (layoutId == R.layout.activity_bqb_list) return new ActivityBqbListBinding(component, view);
        if (layoutId == R.layout.activity_bqb_view) return new ActivityBqbViewBinding(component, view);
        if (layoutId == R.layout.activity_constellation) return new ActivityConstellationBinding(component, view);
        if (layoutId == R.layout.activity_constellation_result) return new ActivityConstellationResultBinding(component, view);
        if (layoutId == R.layout.activity_fx_diary) return new ActivityFxDiaryBinding(component, view);
        if (layoutId == R.layout.activity_joke_list) return new ActivityJokeListBinding(component, view);
        if (layoutId == R.layout.activity_lover_wallpaper_list) return new ActivityLoverWallpaperListBinding(component, view);
        if (layoutId == R.layout.activity_phone_wallpaper_class) return new ActivityPhoneWallpaperClassBinding(component, view);
        if (layoutId == R.layout.activity_qltx_list) return new ActivityQltxListBinding(component, view);
        if (layoutId == R.layout.activity_qltx_view) return new ActivityQltxViewBinding(component, view);
        if (layoutId == R.layout.activity_sy_al) return new ActivitySyAlBinding(component, view);
        if (layoutId == R.layout.activity_sy_test) return new ActivitySyTestBindingImpl(component, view);
        if (layoutId == R.layout.activity_test_detail) return new ActivityTestDetailBindingImpl(component, view);
        if (layoutId == R.layout.activity_wa_list) return new ActivityWaListBindingImpl(component, view);
        if (layoutId == R.layout.activity_wallpaper) return new ActivityWallpaperBinding(component, view);
        if (layoutId == R.layout.fra_main_01) return new FraMain01BindingImpl(component, view);
        if (layoutId == R.layout.view_toolbar) return new ViewToolbarBinding(component, view);
        // Null tells the caller this mapper has no binding for the id, which is the case for any
        // id outside the eighteen tested above.
        return null;
    }
}
