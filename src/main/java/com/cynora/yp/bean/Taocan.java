package com.cynora.yp.bean;

import java.io.Serializable;

/**
 * 套餐（商品）
 */
public class Taocan implements Serializable {
    private int ID;
    private String ProductName;
    private String ProductDetail;
    private String ProductImg;
    private String TotalPrice;

    public int getID() {
        return ID;
    }

    public void setID(int iD) {
        this.ID = iD;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        this.ProductName = productName;
    }

    public String getProductDetail() {
        return ProductDetail;
    }

    public void setProductDetail(String productDetail) {
        this.ProductDetail = productDetail;
    }

    public String getProductImg() {
        return ProductImg;
    }

    public void setProductImg(String productImg) {
        this.ProductImg = productImg;
    }

    public String getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.TotalPrice = totalPrice;
    }
}
