package com.wf.sdk.utils.fileutil;

/**
 * 账号存储类
 */
@Deprecated
public class WFAccountFileUtils {
}
