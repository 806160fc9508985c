/*
 * Null-tolerant emptiness checks for lists: null counts as empty, and isNotEmpty is the exact
 * negation of isEmpty.
 */
package com.zalvavex.itruproq.common;

import java.util.List;

public class CollectionUtils {

    // 判断是否为空(若为null或者长度为0则返回true;否则返回false)
    public static <T> boolean isEmpty(List<T> list){
        return (list==null || list.size()==0);
    }

    // 判断非空(不为空返回true，为空返回false)
    public static <T> boolean isNotEmpty(List<T> list){
        return !isEmpty(list);
    }
}
