/*
 * Serializable holder for a Tmodel that bundles a list of Strings with lists of Banner and Product
 * entries. Banner and Product are inner classes of Tmodel, which is itself an inner class of
 * ReAppStart, so a Banner can only be built from an existing Tmodel, as in tmodel.new Banner(),
 * and that Tmodel only from an existing ReAppStart. All data sits in plain fields behind getters
 * and setters, with no checks, defaults or derived values, and list setters keep the caller's
 * ArrayList reference.
 */
package com.prinerel.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ReAppStart extends BaseData implements Serializable {
    private Tmodel tmodel;

    public Tmodel getTmodel() {
        return tmodel;
    }

    public void setTmodel(Tmodel tmodel) {
        this.tmodel = tmodel;
    }

    /**
     * Each inner-class instance carries a hidden reference to its enclosing object, and Java
     * serialization writes that reference too, so the enclosing ReAppStart must also be
     * Serializable for a Tmodel to be written.
     */
    public class Tmodel implements Serializable {
        /**
         * Records holds plain Strings, unlike the typed Banner and Product lists that follow.
         */
        private ArrayList<String> Records;
        /**
         * Products and Product are two separate lists of the same element type; setting one leaves
         * the other untouched, so callers must read whichever one was filled.
         */
        private ArrayList<Product> Products;
        private ArrayList<Banner> BannerS;
        /**
         * This field shares its name with the inner class Product; where a bare name could mean
         * either, Java resolves it to the field in expressions and to the class in type positions.
         */
        private ArrayList<Product> Product;

        public ArrayList<Product> getProduct() {
            return Product;
        }

        public void setProduct(ArrayList<Product> product) {
            this.Product = product;
        }

        public ArrayList<Banner> getBannerS() {
            return BannerS;
        }

        public void setBannerS(ArrayList<Banner> bannerS) {
            BannerS = bannerS;
        }

        public ArrayList<Product> getProducts() {
            return Products;
        }

        public void setProducts(ArrayList<Product> products) {
            Products = products;
        }

        public ArrayList<String> getRecords() {
            return Records;
        }

        public void setRecords(ArrayList<String> records) {
            Records = records;
        }

        /**
         * All eight fields are Strings, so callers compare or parse them as text; none is checked
         * or given a default, and unset ones read as null.
         */
        public class Banner implements Serializable {
            private String ImgUrl;
            private String ImgHref;
            private String IsNew;
            private String Title;
            private String parameter;
            private String isInside;
            private String aType;
            private String iosType;


            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            /**
             * The accessor names keep the field's lowercase a, as getaType and setaType, so code
             * locating properties by accessor name must use that exact spelling.
             */
            public String getaType() {
                return aType;
            }

            public void setaType(String aType) {
                this.aType = aType;
            }
            public String getIosType() {
                return iosType;
            }

            public void setIosType(String iosType) {
                this.iosType = iosType;
            }

            public String getParameter() {
                return parameter;
            }

            public void setParameter(String parameter) {
                this.parameter = parameter;
            }

            public String getIsInside() {
                return isInside;
            }

            public void setIsInside(String isInside) {
                this.isInside = isInside;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public void setImgUrl(String imgUrl) {
                ImgUrl = imgUrl;
            }

            public String getImgHref() {
                return ImgHref;
            }

            public void setImgHref(String imgHref) {
                ImgHref = imgHref;
            }

            public String getIsNew() {
                return IsNew;
            }

            public void setIsNew(String isNew) {
                IsNew = isNew;
            }

        }

        /**
         * Nine String fields for one entry of either product list; values such as ProgressNum,
         * SurplusAmount and productRate are kept as text, so arithmetic on them needs parsing
         * first.
         */
        public class Product implements Serializable {
            private String FinancialId;
            private String Title;
            private String ProgressNum;
            private String SurplusAmount;
            private String productRate;
            private String ProductDeadline;
            private String isRecomond;
            private String FinancialState;
            private String ProType;

            public String getProType() {
                return ProType;
            }

            public void setProType(String proType) {
                ProType = proType;
            }

            public String getFinancialId() {
                return FinancialId;
            }

            public void setFinancialId(String financialId) {
                FinancialId = financialId;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public String getProductRate() {
                return productRate;
            }

            public void setProductRate(String productRate) {
                this.productRate = productRate;
            }

            public String getSurplusAmount() {
                return SurplusAmount;
            }

            public void setSurplusAmount(String surplusAmount) {
                SurplusAmount = surplusAmount;
            }

            public String getProgressNum() {
                return ProgressNum;
            }

            public void setProgressNum(String progressNum) {
                ProgressNum = progressNum;
            }

            public String getProductDeadline() {
                return ProductDeadline;
            }

            public void setProductDeadline(String productDeadline) {
                ProductDeadline = productDeadline;
            }

            public String getIsRecomond() {
                return isRecomond;
            }

            public void setIsRecomond(String isRecomond) {
                this.isRecomond = isRecomond;
            }

            public String getFinancialState() {
                return FinancialState;
            }

            public void setFinancialState(String financialState) {
                FinancialState = financialState;
            }




        }
    }
}
