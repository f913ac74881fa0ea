/*
 * Stand-in for the YM vehicle-licence OCR SDK (com.ym.cc.vehicle), which is not served: a
 * recognised licence, its fields as GBK-encoded JSON and the saved picture.
 */
package com.ym.cc.vehicle.vo;

import java.io.Serializable;

public class VehicleInfo implements Serializable {
    private final byte[] charInfo;
    private final String imgPath;

    public VehicleInfo(byte[] charInfo, String imgPath) {
        this.charInfo = charInfo;
        this.imgPath = imgPath;
    }

    public byte[] getCharInfo() {
        return charInfo;
    }

    public String getImgPath() {
        return imgPath;
    }
}
