/*
 * Describes one road camera or safety alert along a navigation route as a bag of public mutable
 * fields, plus a few predicates that classify it by eyeType and riskType. The isHighRisk flag is
 * sticky: updateHighRisk can set it but never clears it. equals treats two descriptors as the same
 * camera when their type, speed, weight and map point match. toString leaves out the risk, group
 * and sub-camera fields.
 */
package ca;

import androidx.annotation.NonNull;

import com.didi.map.outer.model.LatLng;

/**
 * 导航过程中的摄像头信息的描述。
 */
public class CameraDescriptor {
    /**
     * Stays -1 until a distance is assigned.
     */
    public int distance = -1;
    public int eyeType;
    public int speed;
    @NonNull
    public LatLng mapPoint;
    public int weight;
    public boolean anchorCenter;
    public String fileName = "";
    public int groupId;
    public int bubbleType;
    public boolean isUpdate = false;
    public boolean isHighRisk = false;//利用红绿灯警车电子眼的多人抓拍和重点区域严管抓拍
    public boolean isSpeedSection = false;
    public boolean isGroup = false;
    public String subFileName = "";
    public int direction;
    public int curDirection;
    public String describe;

    public int index;

    public int riskType = 0;//履险类型  0:无;1:多人同时抓拍;2:严管抓拍点

    public int riskLevel = 0;//履险等级

    public String riskTypeName = "";//risk type的Str描述

    public static final int EYE_TYPE_BUBBLE = 0;
    public static final int EYE_TYPE_ICON = 1;
    //增加安全主动提示
    public static final int EYE_TYPE_SAFETY_ACCIDENT_AREA = 500;  //事故多发区
    public static final int EYE_TYPE_SAFETY_PEOPLE_EASY_COME = 501; //村落人员出没
    public static final int EYE_TYPE_SAFETY_NO_LIGHT_CROSSING = 502;  //提醒礼让行人

    /**
     * Another descriptor at the same point, which makes a chain; equals and toString ignore it.
     */
    public CameraDescriptor subNcd;//用于展示同点位多个摄像头
    public static final int DIRECTION_CENTER = 0;// 0：中间
    public static final int DIRECTION_LEFT = 1; //1：左侧
    public static final int DIRECTION_RIGHT = 2;//2：右侧

    //履险类别:
    public static final int CAMERA_RISK_TYPE_LOCAL_STRICT_SNAP = 0x02; //区域严管
    /**
     * riskType codes: 1 feeds updateHighRisk, while 2, 3 and 4 make isSnapRisk true; 0 matches
     * neither.
     */
    public static final int CAMERA_RISK_TYPE_MULTI_PEOPLE_SNAP = 0x01; //多人同时闯红灯
    public static final int CAMERA_RISK_TYPE_SOON_SNAP = 0x03;  //即将抓拍
    public static final int CAMERA_RISK_TYPE_RECENT_NEW_ADD_SNAP = 0x04;  //近期新增抓拍


    /**
     * ORs the multi-person snap case into the existing flag. For example, if isHighRisk is false
     * and riskType is 1, the result is true; if riskType later becomes 0, it is still true.
     */
    public boolean updateHighRisk() {
        isHighRisk = (isHighRisk || riskType == 1);
        return isHighRisk;
    }

    /**
     * Riskless 0 and multi-person 1 give false, so no riskType value is both a snap risk and a
     * high-risk trigger.
     */
    public boolean isSnapRisk() {
        return (riskType == CAMERA_RISK_TYPE_LOCAL_STRICT_SNAP
                || riskType == CAMERA_RISK_TYPE_SOON_SNAP
                || riskType == CAMERA_RISK_TYPE_RECENT_NEW_ADD_SNAP);
    }

    public boolean isNoLightCrossing() {
        return EYE_TYPE_SAFETY_NO_LIGHT_CROSSING == eyeType;
    }

    public boolean isSpecialEyeType() {
        // Inclusive range, so exactly the five values 19, 20, 21, 22 and 23 match.
        return eyeType >= 19 && eyeType <= 23;
    }

    public boolean isSafetyEyeType() {
        // Inclusive range 500 to 502, which covers the three EYE_TYPE_SAFETY_* constants and
        // nothing else.
        return eyeType >= EYE_TYPE_SAFETY_ACCIDENT_AREA && eyeType <= EYE_TYPE_SAFETY_NO_LIGHT_CROSSING;
    }

    @Override
    public String toString() {
        return "NavigationCameraDescriptor{" +
                "index=" + index +
                ", distance=" + distance +
                ", eyeType=" + eyeType +
                ", speed=" + speed +
                ", mapPoint=" + mapPoint +
                ", weight=" + weight +
                ", anchorCenter=" + anchorCenter +
                ", fileName='" + fileName + '\'' +
                ", groupId=" + groupId +
                ", bubbleType=" + bubbleType +
                ", direction=" + direction +
                ", curDirection=" + curDirection +
                ", describe='" + describe + '\'' +
                '}';
    }

    /**
     * Equality needs a non-null mapPoint on both sides, so two distinct descriptors with identical
     * fields but null points are unequal. Only the very same instance returns true in that case,
     * through the identity check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CameraDescriptor)) return false;
        CameraDescriptor cameraDescriptor = (CameraDescriptor) o;
        if (cameraDescriptor == null) return false;
        if (mapPoint == null || cameraDescriptor.mapPoint == null) {
            return false;
        }
        // Distance, fileName, riskType, direction and the other fields are ignored. For example,
        // two cameras with eyeType 1, speed 60, weight 5 and the same point are equal even when
        // their distances are 100 and 300.
        boolean b = (this.eyeType == cameraDescriptor.eyeType) && this.speed == cameraDescriptor.speed && this.weight == cameraDescriptor.weight;
        b = b && mapPoint.equals(cameraDescriptor.mapPoint);
        return b;
    }
}
