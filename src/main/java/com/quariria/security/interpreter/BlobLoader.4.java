package com.quariria.security.interpreter;

import com.quariria.security.core.BlobSource;

/**
 * 字节码加载器
 */
public final class BlobLoader implements BlobSource {

    /** 索引值，加载数据时设置 */
    public static int keyIndex;

    /** 编码数据 (3143 字节) */
    public static byte[] codeTable;

    public static final int FIXED_VALUE;

    /** 默认编码字节码大小 */
    private static final int DEFAULT_SIZE = 3143;

    /**
     * 以 ISO-8859-1 将内嵌字符串复制到 codeTable，并设置索引值
     */
    private static void loadBlob() {
        try {
            byte[] blob = new byte[DEFAULT_SIZE];
            System.arraycopy(""
                    .getBytes("ISO-8859-1"), 0, blob, 0, DEFAULT_SIZE);
            codeTable = blob;
            keyIndex = 164;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
}
