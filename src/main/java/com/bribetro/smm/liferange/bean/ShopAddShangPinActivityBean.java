/*
 * Edit-screen data for one good: the banner and detail image lists, a GoodBean with main image,
 * content and name, and the good's type name and id.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;
import java.util.List;

/** A good with its images, loaded for editing. */
public class ShopAddShangPinActivityBean extends BaseBean implements Serializable {
    /**
     * The list of banner images, read through getBannerlList with the name spelled as written.
     */
    private List<BannerlListBean> bannerlList;
    private List<DetailListBean> detailList;
    private GoodBean good;
    /**
     * The type name and id sit on the outer object, not inside GoodBean.
     */
    private String good_typeName;
    private int good_typeId;

    public List<BannerlListBean> getBannerlList() {
        return bannerlList;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public GoodBean getGood() {
        return good;
    }

    public String getGood_typeName() {
        return good_typeName;
    }

    public int getGood_typeId() {
        return good_typeId;
    }

    /**
     * Each element of the image lists wraps a single url string in its own nested type.
     */
    public static class BannerlListBean extends BaseBean implements Serializable {
        private String goodBannerImg;

        public String getGoodBannerImg() {
            return goodBannerImg;
        }
    }

    public static class DetailListBean extends BaseBean implements Serializable {
        private String detailImg;

        public String getDetailImg() {
            return detailImg;
        }
    }

    public static class GoodBean extends BaseBean implements Serializable {
        private String goodImg;
        private String goodContent;
        private String goodName;

        public String getGoodImg() {
            return goodImg;
        }

        public String getGoodContent() {
            return goodContent;
        }

        public String getGoodName() {
            return goodName;
        }
    }
}
