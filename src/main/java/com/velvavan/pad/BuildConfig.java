package com.velvavan.pad;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velvavan.pad";
  public static final String BUILD_TYPE = "release";
  public static final String DCLOUDUnionId = "YOUR_DCLOUD_UNION_ID";
  public static final String UTSEasyCom = "[{\"class\":\"uts.sdk.modules.DCloudUniActionSheet.UniActionSheetExtApiPagesRegister\",\"method\":\"register\"},{\"class\":\"uts.sdk.modules.DCloudUniModal.UniModalExtApiPagesRegister\",\"method\":\"register\"}]";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "3.0.0.1";
}
