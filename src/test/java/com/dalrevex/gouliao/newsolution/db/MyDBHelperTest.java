/*
 * Checks the region lookups of MyDBHelper over the address database: a province leads to its
 * cities by parent id, a city found by name and level leads to its counties, and a lookup at the
 * wrong level finds nothing. A new helper is made for each test and its database is closed after
 * it.
 */
package com.dalrevex.gouliao.newsolution.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalrevex.gouliao.newsolution.ui.selectcity.CityModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The region lookups over the shipped database (R.raw.address), which BaseDBManager copies into
 * the databases folder on first use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyDBHelperTest {

    private final MyDBHelper mHelper = new MyDBHelper(RuntimeEnvironment.application);

    @After
    public void close() {
        mHelper.closeDatabase();
    }

    /**
     * Reduces regions to their names so the test can check membership with contains.
     */
    private static List<String> names(List<CityModel> regions) {
        List<String> names = new ArrayList<>();
        for (CityModel region : regions) {
            names.add(region.getRegion_name());
        }
        return names;
    }

    @Test
    public void provinceLeadsToItsCitiesAndCityToItsCounties() {
        CityModel shaanxi = null;
        List<String> provinces = new ArrayList<>();
        // Scans all provinces for the one named in the test while collecting every name, so a city
        // name among them would be caught.
        for (CityModel province : mHelper.getProvice()) {
            provinces.add(province.getRegion_name());
            if ("陕西".equals(province.getRegion_name())) {
                shaanxi = province;
            }
        }
        assertTrue(!provinces.contains("西安"));
        // Cities are looked up by the province's region id, which they carry as their parent id.
        List<String> cities = names(mHelper.getCityByParentId(shaanxi.getRegion_id()));
        assertTrue(cities.contains("西安"));
        assertTrue(cities.contains("宝鸡"));
        assertTrue(!cities.contains("广州"));

        // The located city, as the city screen asks for it: name without "市", level 2.
        CityModel xian = mHelper.getCity("西安", "2");
        assertEquals(shaanxi.getRegion_id(), xian.getParent_id());
        // Loaction takes the name with its suffix and must find the same region as getCity did.
        assertEquals(xian.getRegion_id(), mHelper.Loaction("西安市").getRegion_id());
        assertTrue(mHelper.getAreaAccountCityStr(xian.getRegion_id()).contains("雁塔区"));
        // The same name at level 3 must find nothing.
        assertNull(mHelper.getCity("西安", "3"));
        // Once the lookups have run, the database file must exist under the app's databases path.
        assertTrue(RuntimeEnvironment.application.getDatabasePath("address").exists());
    }
}
