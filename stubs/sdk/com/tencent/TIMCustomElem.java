// Stand-in for Tencent IM SDK's TIMCustomElem: ext, data and desc carried as given.
package com.tencent;

public class TIMCustomElem extends TIMElem {

    private byte[] ext = new byte[0];
    private byte[] data = new byte[0];
    private String desc = "";

    public byte[] getExt() {
        return ext;
    }

    public void setExt(byte[] ext) {
        this.ext = ext;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }
}
