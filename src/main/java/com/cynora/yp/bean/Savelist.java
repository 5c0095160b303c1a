/*
 * Holds one entry with a ranking, a name, an image reference and a total, exposed through plain
 * get/set pairs; toString prints all four fields.
 */
package com.cynora.yp.bean;

public class Savelist {

    /**
     * Ranking is long while TotalMoney is int, and both default to 0 when unset. TotalMoney cannot
     * hold more than Integer.MAX_VALUE.
     */
    private long Ranking;
    private String Name;
    private String HeadImg;
    private int TotalMoney;

    public long getRanking() {
        return Ranking;
    }

    public void setRanking(long ranking) {
        Ranking = ranking;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public int getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(int totalMoney) {
        TotalMoney = totalMoney;
    }

    @Override
    public String toString() {
        return "Savelist{" +
                "Ranking=" + Ranking +
                ", Name='" + Name + '\'' +
                ", HeadImg='" + HeadImg + '\'' +
                ", TotalMoney=" + TotalMoney +
                '}';
    }
}
