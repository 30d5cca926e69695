package cn.com.dalrotix.wcbhje10683.mobilewandoujia;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
