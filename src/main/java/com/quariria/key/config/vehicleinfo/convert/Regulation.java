/*
 * Turns a byte array into named values using a layout: Meta carries version, length and header
 * length, and each Item describes one field. An Item reads raw bits through BytesSplitter in
 * readValue, scales them in operateValue, then either packs the result into a desc/unit/value map
 * in transform or checks it against warnValues in getWarnResult. isValid accepts a layout only
 * when both parts are present.
 */
package com.quariria.key.config.vehicleinfo.convert;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Regulation {
    private Meta meta;
    private ArrayList<Item> items;

    public Meta getMeta() {
        return meta;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    /**
     * Returns true only when meta is set and items is non-null and non-empty; a layout with meta
     * but an empty list is rejected.
     */
    public boolean isValid() {
        if (meta != null && items != null && items.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public static class Meta {
        public int version;
        public int length;
        public int headerLength;
    }

    public static class Item {
        public String name;
        public int length;
        public String comment;
        public String unit;
        public String operator;
        public double factor;
        public String operator2;
        public double factor2;
        public String type;
        public int warnType;
        public int[] warnValues;

        /**
         * 是否是占位符
         */
        public boolean isPlaceholder() {
            // The comparison ignores case, and a null type yields false rather than an exception.
            return "placeholder".equalsIgnoreCase(type);
        }

        /**
         * 获取告警项
         *
         * @param source 源数据
         * @param offset 偏移量
         * @return -1：不告警；否则为 warnType
         */
        public int getWarnResult(byte[] source, int offset) {
            if (length <= 0) return -1;

            try {
                Object value = getTransformValue(source, offset, length);

                // The transformed value is an Integer, Double or Float depending on which
                // operators are set; floating results are cast to int, truncating toward zero, so
                // 12.9f becomes 12.
                int intValue = -1;
                if (value instanceof Float) {
                    intValue = (int) ((Float) value).floatValue();
                } else if (value instanceof Double) {
                    intValue = ((Double) value).intValue();
                } else if (value instanceof Integer) {
                    intValue = (Integer) value;
                }

                if (needWarn(intValue)) {
                    return warnType;
                } else {
                    return -1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return -1;
        }

        /**
         * 转换
         *
         * @param source 源数据
         * @param offset 偏移量
         */
        public Map<String, Object> transform(byte[] source, int offset) {
            // Unlike getWarnResult, this method catches nothing, so read errors reach the caller;
            // a non-positive length returns null, not an empty map.
            if (length <= 0) return null;

            Map<String, Object> map = new HashMap<>();
            // desc and unit are added only when non-empty, while value is always present, even
            // when readValue fell back to 0 for an unsupported length.
            if (!TextUtils.isEmpty(comment)) {
                map.put("desc", comment);
            }

            if (!TextUtils.isEmpty(unit)) {
                map.put("unit", unit);
            }

            map.put("value", getTransformValue(source, offset, length));

            return map;
        }

        /**
         * 获取处理后的值
         *
         * @param source 源数据
         * @param offset 偏移量
         * @param length 长度
         * @return 处理后的值
         */
        private Object getTransformValue(byte[] source, int offset, int length) {
            int value = readValue(source, offset, length);
            return operateValue(value);
        }

        /**
         * 是否需要告警
         */
        private boolean needWarn(int value) {
            // A null or empty warnValues never warns; otherwise the match is exact integer
            // equality against each entry.
            if (warnValues != null && warnValues.length != 0) {
                for (int i : warnValues) {
                    if (i == value) return true;
                }
            }

            return false;
        }

        /**
         * 根据 operator 和 factor 转换数值
         */
        private Object operateValue(int value) {
            // With no operator the raw int is returned boxed as Integer, and operator2 is ignored
            // entirely.
            if (TextUtils.isEmpty(operator)) return value;

            double afterResult = 0;

            // An unrecognized operator, or "/" with a zero factor, leaves afterResult at 0.
            // Example: raw 130 with "-" and factor 40 gives 90.0, returned as a Double when
            // operator2 is empty.
            switch (operator) {
                case "+":
                    afterResult = value + factor;
                    break;
                case "-":
                    afterResult = value - factor;
                    break;
                case "*":
                    afterResult = value * factor;
                    break;
                case "/":
                    if (factor != 0) {
                        afterResult = value / factor;
                    }
                    break;
            }

            if (TextUtils.isEmpty(operator2)) {
                return afterResult;
            }

            // A second step makes the result a Float: continuing the example, "*" with factor2 0.5
            // turns 90.0 into 45.0f; "/" with a zero factor2 forces 0, and an unknown operator2
            // keeps the first result.
            switch (operator2) {
                case "+":
                    afterResult = afterResult + factor2;
                    break;
                case "-":
                    afterResult = afterResult - factor2;
                    break;
                case "*":
                    afterResult = afterResult * factor2;
                    break;
                case "/":
                    if (factor2 != 0) {
                        afterResult = afterResult / factor2;
                    } else {
                        afterResult = 0;
                    }
                    break;
            }

            return (float) afterResult;
        }

        /**
         * 解析数值
         *
         * @param source 源数据
         * @param offset 偏移量
         * @param length 长度
         * @return 数值
         */
        private int readValue(byte[] source, int offset, int length) {
            int value;
            // Lengths 1 to 7 go to the bit reader with the length passed on, 8, 16 and 32 use
            // fixed-width readers, and any other length such as 12 yields 0 without reading.
            switch (length) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    value = BytesSplitter.getBitValueFromBitIndex(source, offset, length);
                    break;
                case 8:
                    value = BytesSplitter.getByteIntFromBitIndex(source, offset);
                    break;
                case 16:
                    value = BytesSplitter.getShortFromBitIndex(source, offset);
                    break;
                case 32:
                    value = BytesSplitter.getIntFromBitIndex(source, offset);
                    break;
                default:
                    value = 0;
                    break;
            }

            return value;
        }
    }
}
