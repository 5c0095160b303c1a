package com.cynora.yp.bean;

/**
 * showDocument消息的指令：Instruct为指令，Data为文件路径
 */
public class DocInstruct {
    private int Instruct;
    private String Data;

    public int getInstruct() {
        return Instruct;
    }

    public String getData() {
        return Data;
    }
}
