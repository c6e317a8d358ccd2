/*
 * Sets the app up on start: installs CrashHandler for uncaught exceptions, configures the shared
 * ImageLoader with memory and disk caches under external storage, records itself as the static
 * instance, reads the install channel from an APK entry name and then fetches online config
 * through MobclickAgent. Afterwards it builds HUser objects from device identifiers and stored
 * settings, and routes every setting read and write to the AppConfig file. getInstance returns
 * null until onCreate has run.
 */
package com.milaza.partner.android.yzhuan.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.adtask.DesCipher;
import com.milaza.partner.android.yzhuan.imageloader.DiskCache;
import com.milaza.partner.android.yzhuan.imageloader.DisplayImageOptions;
import com.milaza.partner.android.yzhuan.imageloader.DisplayImageOptionsBuilder;
import com.milaza.partner.android.yzhuan.imageloader.ExternalStorage;
import com.milaza.partner.android.yzhuan.imageloader.ImageDownloader;
import com.milaza.partner.android.yzhuan.imageloader.ImageLoader;
import com.milaza.partner.android.yzhuan.imageloader.ImageLoaderBuilder;
import com.milaza.partner.android.yzhuan.imageloader.ImageLoaderConfig;
import com.milaza.partner.android.yzhuan.imageloader.ImageScaleType;
import com.milaza.partner.android.yzhuan.imageloader.MemoryCache;
import com.valririo.yzq.hessian.param.HUser;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class CrashApplication extends Application {
    private final  static String baseDir=Environment.getExternalStorageDirectory().getAbsolutePath()+"/yizhuan";
    public final static String errorDir=baseDir+"/errors";
    public final static String cacheDir=baseDir+"/cache";
    private static CrashApplication instance;
    private Thread.UncaughtExceptionHandler exceptionHandler = new CrashHandler(this);

    private final int maxCacheSize=2*1024*1024; // 2MB
    private final int cacheExpirySeconds=24*60*60; // 24小时
    private final int maxDiskSize=50*1024*1024;
    private final int maxCount=200;
    /**
     * Fallback channel kept when no APK entry starts with channelEntryPrefix.
     */
    private String channel ="yyb";
    private static String entryPrefix="META-INF/ly";
    private String channelEntryPrefix="META-INF/channel.";
    /**
     * Implemented natively; getNativeKey calls it once and caches the result.
     */
    public native String stringFromJNI(byte seed);
    private String nativeKey = null;

    /**
     * Scans the APK at sourceDir for the first entry whose name starts with entryPrefix and
     * returns the rest of the name, so an entry META-INF/ly123 gives "123". Returns the empty
     * string when no entry matches or the file can't be read.
     */
    private static String readEntrySuffix(String sourceDir) {
        String result = "";
        try {

            ZipFile zipFile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                if (entry.getName().startsWith(entryPrefix)) {
                    result = entry.getName().substring(entryPrefix.length());
                    break;
                }
            }
            zipFile.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same scan as readEntrySuffix, but over this app's own APK and with channelEntryPrefix; an
     * entry META-INF/channel.abc sets channel to "abc". Only the first match counts.
     */
    private void readChannel(){
        ZipFile zipFile = null;
        try {
            try {
                zipFile = new ZipFile(getPackageManager().getApplicationInfo(this.getPackageName(), 0).sourceDir);
            } catch (NameNotFoundException e) {
                e.printStackTrace();
            }
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements())
            {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                if (entry.getName().startsWith(channelEntryPrefix)) {
                    channel = entry.getName().substring(channelEntryPrefix.length());
                    break;
                }
            }
            zipFile.close();

        } catch (IOException e){
            e.printStackTrace();
        }
    }

    public CrashApplication(){
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Installed before anything else in onCreate, so a failure later in setup is already
        // handled by CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
        File imageCacheDir=new File(cacheDir);
        // The directory is only created when external storage is mounted; DiskCache gets the File
        // either way.
        if (ExternalStorage.isMounted()){
            imageCacheDir.mkdirs();
        }
        DisplayImageOptionsBuilder builder = new DisplayImageOptionsBuilder();
        builder.imageOnLoading = R.drawable.loadingroundicon;
        builder.imageForEmptyUri = R.drawable.imagemail;
        builder.imageOnFail = R.drawable.imagemail;
        builder.delayBeforeLoading = 1000;
        builder.imageDownloader = new ImageDownloader();
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.imageScaleType = ImageScaleType.EXACTLY;
        builder.considerExifParams = true;
        builder.cacheInMemory = true;
        builder.cacheOnDisk = true;
        DisplayImageOptions options = builder.build();

        ImageLoaderConfig config = new ImageLoaderBuilder(this)
                .compressFormat(Bitmap.CompressFormat.PNG)
                .enableDefaults()
                .memoryCache(new MemoryCache())
                .enableDiskCache()
                .diskCache(new DiskCache(imageCacheDir))
                .enableLogging()
                .enableCaching()
                .defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(config);
        // Set only after image setup, so getInstance still returns null while the loader is being
        // configured.
        instance = this;
        // The channel must be known before the lookup below, which uses it as a config key, e.g.
        // "yyb" when no channel entry exists.
        readChannel();
        MobclickAgent.updateOnlineConfig(this);
        // 获取默认属性的方法, isUpgrade...这些要对应之前设置好的key，才能获得对应的值，否则返回空
        // 字符串。
        String isUpgrade = MobclickAgent.getConfigParams(this, "isUpgrade")
                .trim();
        String upgradeInfo = MobclickAgent.getConfigParams(this, channel)
                .trim();
        String latestVersion = MobclickAgent.getConfigParams(this,
                "versionCode").trim();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    public String getChannel(){
        return channel;
    }

    public static CrashApplication getInstance()
    {
        return instance;
    }

    /**
     * Returns the version code as a string, or "0" if the package lookup fails.
     */
    public String getVersionCode()
    {
        int versionCode = 0;
        try
        {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        }
        catch (NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return String.valueOf(versionCode);
    }

    public String getVersionName()
    {
        String versionName = null;
        try
        {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

        }
        catch (NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Builds an HUser from device identifiers plus the stored login values passed through
     * DesCipher.decrypt, and as a side effect stores the derived device UUID under APP_UUID.
     */
    public HUser createUser() {
        String macString="";
        WifiManager wifi = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        // The MAC ends up null, not the empty string set above, when the Wi-Fi service or
        // connection info is unavailable.
        macString = info != null ? info.getMacAddress() : null;
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // Concatenating with "" turns a null device id into the text "null", so hashCode below
        // never sees null.
        String tmDevice = "" + tm.getDeviceId();
        String androidId = ""
                + android.provider.Settings.Secure.getString(this.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        // The high 64 bits are the Android ID's hash, sign-extended; the low 64 bits are the
        // device id's hash shifted into the top half, so a hash of 1 gives 0x0000000100000000. The
        // same inputs always give the same UUID.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32));
        String uniqueId = deviceUuid.toString();
        putSetting("APP_UUID", uniqueId);

        HUser user = new HUser();
        user.setUuid(uniqueId);
        user.setImei(tm.getDeviceId());
        user.setModel(android.os.Build.MODEL);
        user.setOs(android.os.Build.VERSION.SDK);
        user.setUserMac(macString);
        user.setBrand(Build.BRAND);
        user.setClientPackage("com.milaza.partner.android.yzhuan");
        user.setVersion(getVersionCode());
        String fromId = null;
        try {
            // fromId is the suffix after META-INF/ly; empty means no such entry, and a suffix that
            // isn't numeric makes Integer.valueOf throw NumberFormatException.
            fromId = readEntrySuffix(getPackageManager().getApplicationInfo(this.getPackageName(), 0).sourceDir);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        if (fromId!=null&&!fromId.equals("")){
            user.setFromId(Integer.valueOf(fromId));
        }
        user.setPassword(DesCipher.decrypt("CIPHER_KEY_PLACEHOLDER",getSetting("user.userPassword")));
        // A missing or unparsable stored id just leaves userId unset, since any exception from
        // decrypt or parsing is swallowed here.
        try {
            user.setUserId(Integer.valueOf(DesCipher.decrypt("CIPHER_KEY_PLACEHOLDER",getSetting("user.userId"))));
        }catch (Exception e){
        }
        user.setChnName(getChannel());
        user.setSdkVersion(Build.VERSION.INCREMENTAL);
        return user;
    }

    /**
     * Reports whether the given package's APK has any entry starting with entryPrefix; false when
     * the package isn't installed or its APK can't be read. Unlike readEntrySuffix, it reads every
     * entry instead of stopping at the first match.
     */
    public boolean hasExpectedEntry(String packageName){
        boolean result = false;
        ZipFile zipFile = null;
        try {
            try {
                zipFile = new ZipFile(this.getPackageManager().getApplicationInfo(packageName, 0).sourceDir);
            } catch (NameNotFoundException e) {
                e.printStackTrace();
            }
            // package not installed
            if (zipFile == null) {
                return result;
            }
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements())
            {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                if (entry.getName().startsWith(entryPrefix))
                {
                    result = true;
                }
            }
            zipFile.close();

        } catch (IOException e){
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Rebuilds the user from stored settings; unlike createUser nothing is caught, so a missing or
     * "null" accountBalance makes Integer.valueOf throw NumberFormatException.
     */
    public HUser getUser() {
        HUser user = new HUser();
        user.setUserId(Integer.valueOf(DesCipher.decrypt("CIPHER_KEY_PLACEHOLDER",getSetting("user.userId"))));
        user.setUserName(getSetting("user.userName"));
        user.setBalance(Integer.valueOf(getSetting("user.accountBalance")));
        user.setUserAlipay(getSetting("user.userAlipay"));
        user.setEmail(getSetting("user.userEmail"));
        user.setUserPhone(getSetting("user.userPhone"));
        user.setUserQQ(getSetting("user.userQQ"));
        user.setUserTenpay(getSetting("user.userTenpay"));
        return user;

    }

    public String getSetting(String key){
        return AppConfig.getInstance(CrashApplication.this).getProperty(key);
    }

    public void putSetting(String key, String value){
        AppConfig.getInstance(CrashApplication.this).setProperty(key, value);
    }
    /**
     * Merges the fields flattened by UserProperties into the stored settings; optional fields that
     * are null keep their old stored values.
     */
    public void saveUser(HUser user) {
        UserProperties settings = new UserProperties(this,user);
        AppConfig.getInstance(CrashApplication.this).mergeProperties(settings);
    }

    public void removeSettings(String... settings){
        AppConfig.getInstance(CrashApplication.this).removeProperties(settings);
    }

    /**
     * True when any build property matches a known emulator value, or when the Android ID is null
     * or empty.
     */
    public boolean isEmulator() {
        return Build.BRAND.equals("generic") || Build.MODEL.equals("sdk") || Build.PRODUCT.equals("google_sdk")
                || Build.PRODUCT.equals("sdk") || TextUtils.isEmpty(Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public String getNativeKey(){
        if (nativeKey==null){
            nativeKey = stringFromJNI((byte)0x19);
        }
        return nativeKey;
    }
}
