package com.fw.basemodules;

import android.content.res.Resources;

import com.fw.ls.mobilecharging.DimenResourceIds;
import com.fw.ls.mobilecharging.ResourceIdsMisc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The numbers that the code holds for resources name the resources that it means. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void heldNumbersResolveToTheirNames() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("update_update_btn", res.getResourceEntryName(IdRes.update_update_btn));
        assertEquals("ad_tag_bg", res.getResourceEntryName(IdRes.ad_tag_bg));
        assertEquals("ad_tag_size", res.getResourceEntryName(DimenRes.ad_tag_size));
        assertEquals("ad_size_rate_width", res.getResourceEntryName(IntegerRes.ad_size_rate_width));
        assertEquals("white", res.getResourceEntryName(ResourceIds.white));
        assertEquals(0xffffffff, res.getColor(ResourceIds.white));
        assertEquals("fonts_names", res.getResourceEntryName(FontResources.fonts_names));
        assertEquals("charging_progress_radus", res.getResourceEntryName(DimenResourceIds.charging_progress_radus));
        assertEquals(3, res.getIntArray(ResourceIdsMisc.ls_charge_bg).length);
    }
}
