package com.cynora.yp.bean;

import java.io.Serializable;

/**
 * 常量树节点（城市、行业、薪资等）
 */
public class ConstantTreeNode implements Serializable {
    private int Id;
    private int ParentId;
    private String Value;
    private boolean isCheck;

    public ConstantTreeNode() {
    }

    public ConstantTreeNode(String value, int id) {
        this.Value = value;
        this.Id = id;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        this.ParentId = parentId;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        this.Value = value;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
