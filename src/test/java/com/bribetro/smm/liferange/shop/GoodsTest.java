/*
 * Robolectric tests of the shop owner's goods screens: categories, adding and editing goods,
 * putting them on and off the shelf, image preview, two-level specs, and stock and price for each
 * spec. Each test seeds the server store through OwnerTest's owner, category, good and spec, then
 * walks the app by building each screen from the intent the previous one started. It checks
 * toasts, view state and the store's records. The helpers here name things in the latest dialog,
 * compare the toast after a click, reach the manager through the shop hub, and switch the manager
 * to its off-shelf tab. Every click settles first (no request in flight, main looper idle) so
 * asserts see the server's answer.
 */
package com.bribetro.smm.liferange.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import backend.Store;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.activity.CheckShoCommidityActivity;
import com.bribetro.smm.liferange.activity.SettingShopActivity;
import com.bribetro.smm.liferange.activity.ShopAddShangPinActivity;
import com.bribetro.smm.liferange.activity.ShopCreatGuiGeActivity;
import com.bribetro.smm.liferange.activity.ShopFenLriManagerActivity;
import com.bribetro.smm.liferange.activity.ShopManagerActivity;
import com.bribetro.smm.liferange.activity.ShopSaveAndPriceActivity;
import com.bribetro.smm.liferange.activity.ShopScanImageActivity;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.okgo.MyAdd.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class GoodsTest extends OwnerTest {

    /** Types name into the naming dialog that is showing and confirms it. */
    static void name(String name) {
        // The latest dialog must be the naming dialog, with et_fei_lei and tv_confirm. For an
        // empty name, as in managesCategories, the dialog stays showing.
        Dialog d = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(R.id.et_fei_lei)).setText(name);
        d.findViewById(R.id.tv_confirm).performClick();
        settle();
    }

    static void toast(Activity a, int id, String text) {
        // click settles first, so a toast raised by the answer to a request the click started is
        // already shown when the text is compared.
        click(a, id);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    ShopManagerActivity manager() {
        // Each call builds a fresh shop detail screen, hub and manager from scratch, so earlier
        // screens are never reused.
        SettingShopActivity hub = hub();
        click(hub, R.id.tv_shop_manager);
        return next(hub, ShopManagerActivity.class);
    }

    static RecyclerView offShelf(ShopManagerActivity m, int n) {
        ((TabLayout) m.findViewById(R.id.tab)).getTabAt(1).select();
        return rows(m, n);
    }

    @Test
    public void managesCategories() {
        owner();
        SettingShopActivity hub = hub();
        click(hub, R.id.tv_shop_fen_lei_manager);
        ShopFenLriManagerActivity cats = next(hub, ShopFenLriManagerActivity.class);
        click(cats, R.id.tv_add);
        // An empty name is rejected and the dialog stays open, so the next name call types into
        // the same dialog.
        name("");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        name("饮料");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        RecyclerView list = rows(cats, 1);
        // The new category is the last in the store's list, since goodTypes is appended to.
        Store.GoodType t = server.store.goodTypes.get(server.store.goodTypes.size() - 1);
        // A good in the category makes the check screen below show one row.
        good("可乐", t.id);
        // The title bar's second button is clicked before each row action on the set, check and
        // delete controls.
        click(cats, R.id.title_tv_bar_second);
        list.getChildAt(0).findViewById(R.id.iv_set).performClick();
        name("饮品");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("饮品", t.name);
        click(cats, R.id.title_tv_bar_second);
        list.getChildAt(0).findViewById(R.id.ll_check).performClick();
        assertNotNull(find(rows(next(cats, CheckShoCommidityActivity.class), 1), "可乐"));
        click(cats, R.id.title_tv_bar_second);
        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting the only category leaves none for this shop in the store.
        assertTrue(server.store.goodTypes.stream().noneMatch(x -> x.shopId == shop.id));
    }

    @Test
    public void addsGood() throws Exception {
        owner();
        ShopManagerActivity m = manager();
        click(m, R.id.tv_add);
        // With no categories the add screen refuses to pick a type; after category() the manager
        // is asked again for a new add screen.
        toast(next(m, ShopAddShangPinActivity.class), R.id.tv_fen_lei, "请添加商品分类");
        Store.GoodType t = category("水果");
        click(m, R.id.tv_add);
        ShopAddShangPinActivity add = next(m, ShopAddShangPinActivity.class);
        // The create button checks the fields in this order: banner, title, main image, type,
        // intro, intro images. Each toast below names the first field still missing.
        toast(add, R.id.tv_create, "请添加商品轮播图片");
        click(add, R.id.iv_add_image);
        pick(add, 2);
        View banner = add.findViewById(R.id.roll_pager);
        // A down and an up at (5, 5), 10 ms apart and with no movement, form a tap on the banner,
        // which opens the preview screen.
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        ShopScanImageActivity scan = next(add, ShopScanImageActivity.class);
        // a tap on the first of two images, with no scroll, keeps it the one shown and deleted
        View pics = scan.findViewById(R.id.recyclerView);
        pics.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        pics.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("1/2", text(scan, R.id.snapTextView));
        // The second URL is captured before the first is deleted, so it can be compared with what
        // the preview hands back.
        String second = ((ArrayList<ImageInfo>) scan.getIntent().getSerializableExtra("IMAGE_LIST")).get(1).bigImageUrl;
        click(scan, R.id.iv_delete);
        click(scan, R.id.ll_dismiss);
        // After deleting the first of two images, only the second URL comes back under the result
        // key IMAGElIST.
        assertEquals(List.of(second), shadowOf(scan).getResultIntent().getStringArrayListExtra("IMAGElIST"));
        result(add, scan);
        toast(add, R.id.tv_create, "请添加商品标题");
        type(add, R.id.et_title, "苹果");
        toast(add, R.id.tv_create, "请添加商品主图");
        click(add, R.id.tv_up_image);
        pick(add, 1);
        toast(add, R.id.tv_create, "请选择商品类型");
        click(add, R.id.tv_fen_lei);
        // Confirming with nothing chosen just closes the popup; the category is then chosen by its
        // text.
        popup().findViewById(R.id.tv_confirm).performClick();
        assertFalse(shadowOf(app()).getLatestPopupWindow().isShowing());
        click(add, R.id.tv_fen_lei);
        find(popup(), "水果").performClick();
        toast(add, R.id.tv_create, "请添加商品介绍");
        type(add, R.id.et_introduce, "很甜");
        toast(add, R.id.tv_create, "请添加商品介绍图片");
        ((GridView) add.findViewById(R.id.my_gv)).performItemClick(null, 0, 0);
        pick(add, 2);
        toast(add, R.id.tv_create, "保存成功");
        Store.Good g = server.store.goods.values().stream().filter(x -> x.shopId == shop.id).findFirst().get();
        assertEquals("苹果", g.name);
        assertEquals(t.id, g.typeId);
        assertEquals(2, g.details.size());
        // One banner is left after the delete, and the main image's uploaded URL contains
        // dainpuzhutu.
        assertEquals(1, g.banners.size());
        assertTrue(g.img.contains("dainpuzhutu"));
    }

    @Test
    public void editsGood() {
        owner();
        Store.Good g = good("梨", category("水果").id);
        ShopManagerActivity m = manager();
        // Tapping the row body opens the add screen in edit mode, filled from the stored good.
        offShelf(m, 1).getChildAt(0).findViewById(R.id.ll).performClick();
        ShopAddShangPinActivity edit = next(m, ShopAddShangPinActivity.class);
        assertEquals("梨", text(edit, R.id.et_title));
        assertEquals("水果", text(edit, R.id.tv_type));
        type(edit, R.id.et_title, "雪梨");
        // While offline the save request fails, and the create button must be enabled again so the
        // save can be retried.
        offline();
        click(edit, R.id.tv_create);
        assertTrue(edit.findViewById(R.id.tv_create).isEnabled());
        online();
        toast(edit, R.id.tv_create, "修改成功");
        assertEquals("雪梨", g.name);
        // The edit keeps the single banner and detail image the seeded good already had.
        assertEquals(1, g.banners.size());
        assertEquals(1, g.details.size());
    }

    @Test
    public void putsGoodsOnAndOffTheShelfAndDeletesThem() {
        owner();
        Store.Good g = good("桃", category("水果").id);
        ShopManagerActivity m = manager();
        RecyclerView list = offShelf(m, 1);
        click(m, R.id.title_tv_bar_second);
        toast(m, R.id.tv_shang_jia, "请选择上架商品");
        list.getChildAt(0).findViewById(R.id.ll).performClick();
        // A selected good that has no stock record is refused, and the toast names it.
        toast(m, R.id.tv_shang_jia, "商品“桃”还没有设置价格和库存");
        // A stock of 5 at price 3 is written straight into the store, which lets the same click
        // succeed.
        Store.Stock st = new Store.Stock();
        st.goodId = g.id;
        st.num = 5;
        st.price = 3;
        server.store.stocks.add(st);
        click(m, R.id.tv_shang_jia);
        // up "0" means on the shelf, "1" off the shelf.
        assertEquals("0", g.up);
        ((TabLayout) m.findViewById(R.id.tab)).getTabAt(0).select();
        list = rows(m, 1);
        // The stored price 3 is shown as "3.0".
        assertNotNull(find(list, "3.0"));
        click(m, R.id.title_tv_bar_second);
        toast(m, R.id.tv_xia_jia, "请选择下架商品");
        list.getChildAt(0).findViewById(R.id.ll).performClick();
        click(m, R.id.tv_xia_jia);
        assertEquals("1", g.up);
        list = offShelf(m, 1);
        click(m, R.id.title_tv_bar_second);
        toast(m, R.id.tv_delete, "请选择要删除的商品");
        // Deletion uses the row's checkbox rather than a tap on the row body.
        list.getChildAt(0).findViewById(R.id.cb_select).performClick();
        click(m, R.id.tv_delete);
        assertFalse(server.store.goods.containsKey(g.id));
        // Once the last good is deleted, the bottom action bar hides and the add button returns.
        assertEquals(View.GONE, m.findViewById(R.id.ll_down).getVisibility());
        assertEquals(View.VISIBLE, m.findViewById(R.id.tv_add).getVisibility());
    }

    @Test
    public void managerWorksAfterRecreation() {
        owner();
        good("桃", category("水果").id);
        // The screen is started directly rather than through the hub, so the shop id is given
        // through the preference it reads.
        PrefsHelper.getInstance(app()).putString("SHOPE_ID", shop.id + "");
        ActivityController<ShopManagerActivity> c = Robolectric.buildActivity(ShopManagerActivity.class).setup();
        settle();
        c.recreate();
        settle();
        // After recreation the off-shelf tab must still load the one good.
        offShelf(c.get(), 1);
    }

    @Test
    public void scanDeletesDownToTheLastImage() {
        ArrayList<ImageInfo> images = new ArrayList<>();
        for (String url : new String[]{"http://images.example/a", "http://images.example/b"}) {
            ImageInfo i = new ImageInfo();
            i.setBigImageUrl(url);
            images.add(i);
        }
        ShopScanImageActivity scan = Robolectric.buildActivity(ShopScanImageActivity.class,
                new Intent(app(), ShopScanImageActivity.class).putExtra("IMAGE_LIST", images)).setup().get();
        scan.findViewById(R.id.recyclerView).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        click(scan, R.id.iv_delete);
        // Deleting one of two images leaves the counter at "1/1".
        assertEquals("1/1", text(scan, R.id.snapTextView));
        click(scan, R.id.iv_delete);
        // Deleting the last image finishes the screen with an empty list as its result.
        assertTrue(scan.isFinishing());
        assertTrue(shadowOf(scan).getResultIntent().getStringArrayListExtra("IMAGElIST").isEmpty());
    }

    ShopCreatGuiGeActivity specs(Store.Good g) {
        ShopManagerActivity m = manager();
        // The row's price control opens the spec screen and also finishes the manager.
        offShelf(m, 1).getChildAt(0).findViewById(R.id.set_price).performClick();
        assertTrue(m.isFinishing());
        return next(m, ShopCreatGuiGeActivity.class);
    }

    @Test
    public void definesSpecsInTwoLevels() {
        owner();
        Store.Good g = good("杏", category("水果").id);
        ShopCreatGuiGeActivity s = specs(g);
        click(s, R.id.ll_add);
        name("颜色");
        assertEquals("颜色", text(s, R.id.tv_fen_lei1));
        // Configuring needs a child under the first level-one spec, and below it a child under the
        // second.
        toast(s, R.id.tv_peizhi, "请添加一级子分类");
        click(s, R.id.tv_add_ziji1);
        name("红");
        click(s, R.id.tv_add2);
        name("尺码");
        assertEquals("尺码", text(s, R.id.tv_fen_lei2));
        toast(s, R.id.tv_peizhi, "请添加二级子分类");
        // A third level-one spec is refused.
        toast(s, R.id.tv_add2, "只能添加两个一级规格");
        click(s, R.id.tv_add_ziji2);
        name("L");
        // Four specs: two level-one (颜色, 尺码) and one child under each (红, L).
        assertEquals(4, server.store.specs.stream().filter(x -> x.goodId == g.id).count());
        click(s, R.id.tv_peizhi);
        // The pricing screen receives the good's id as a string.
        assertEquals(g.id + "", next(s, ShopSaveAndPriceActivity.class).getIntent().getStringExtra("data"));
    }

    @Test
    public void setsStockAndPricePerSpec() {
        owner();
        Store.Good g = good("李", category("水果").id);
        Store.Spec color = spec(g, 0, "颜色");
        spec(g, color.id, "红");
        spec(g, color.id, "黄");
        ShopCreatGuiGeActivity s = specs(g);
        click(s, R.id.tv_peizhi);
        ShopSaveAndPriceActivity p = next(s, ShopSaveAndPriceActivity.class);
        // One level-one spec with two children gives two rows, one per child.
        RecyclerView list = rows(p, 2);
        toast(p, R.id.tv_peizhi, "请设置库存");
        // Stock is checked before price; the rows get 4 and 5, which sum to the 9 checked below.
        for (int i = 0; i < 2; i++) ((android.widget.EditText) list.getChildAt(i).findViewById(R.id.et_number1)).setText("" + (i + 4));
        toast(p, R.id.tv_peizhi, "请设置价格");
        for (int i = 0; i < 2; i++) ((android.widget.EditText) list.getChildAt(i).findViewById(R.id.et_price1)).setText("9.5");
        click(p, R.id.tv_peizhi);
        assertTrue(p.isFinishing());
        // Saving opens the manager with type "1" and finishes both the pricing and spec screens.
        assertEquals("1", next(p, ShopManagerActivity.class).getIntent().getStringExtra("type"));
        assertTrue(s.isFinishing());
        assertEquals(9, server.store.stocks.stream().filter(x -> x.goodId == g.id).mapToInt(x -> x.num).sum());
        assertTrue(server.store.stocks.stream().filter(x -> x.goodId == g.id).allMatch(x -> x.price == 9.5));
    }

    @Test
    public void keepsStockTypedBeforeScrolling() {
        owner();
        Store.Good g = good("枣", category("水果").id);
        Store.Spec size = spec(g, 0, "规格");
        // Eight children make more rows than fit on screen, so rows are recycled while scrolling.
        for (int i = 0; i < 8; i++) spec(g, size.id, "S" + i);
        ShopCreatGuiGeActivity s = specs(g);
        click(s, R.id.tv_peizhi);
        RecyclerView list = next(s, ShopSaveAndPriceActivity.class).findViewById(R.id.swipe_target);
        // The number of visible rows is not fixed, so this waits for any row instead of calling
        // rows.
        await(() -> list.getChildCount() > 0);
        ((TextView) list.getChildAt(0).findViewById(R.id.et_number1)).setText("8");
        for (int i : new int[]{4, 7, 0}) {
            list.scrollToPosition(i);
            settle();
        }
        // The "8" typed in row 0 must come back after scrolling to 4, 7 and then 0, so the value
        // has to be kept outside the recycled view.
        assertEquals("8", ((TextView) list.getChildAt(0).findViewById(R.id.et_number1)).getText().toString());
    }
}
