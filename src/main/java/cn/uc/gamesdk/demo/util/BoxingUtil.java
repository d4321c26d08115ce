package cn.uc.gamesdk.demo.util;

/**
 * 装箱工具类, 方便从intent中快速得到必填参数
 */
public final class BoxingUtil {

    /**
     * 快速获取布尔标志数据
     * @param ob 数据对象
     * @param defValue 默认值
     */
    public static boolean getBoolValue(Object ob, boolean defValue) {
        // Only an actual Boolean is unboxed; any other type or null yields defValue, so this never
        // throws.
        return ob instanceof Boolean ? (boolean) ob :  defValue;
    }

    /**
     * 快速获取int类型的数据
     * @param ob 数据对象
     * @param defValue 默认值
     */
    public static int getIntValue(Object ob, int defValue) {
        // Strict type match: a Long or Short holding a small value still returns defValue.
        return ob instanceof Integer ? (int) ob : defValue;
    }

    public static long getLongValue(Object ob, long defValue) {
        return ob instanceof Long ? (long) ob : defValue;
    }

}
