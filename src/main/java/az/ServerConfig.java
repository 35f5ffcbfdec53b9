/*
 * Reads the bbx.server system property once, when the class loads; later changes to the property
 * are not seen.
 */
package az;

/** 服务器地址：系统属性 bbx.server，默认本机 */
public class ServerConfig {
    public static final String BASE_URL = System.getProperty("bbx.server", "http://localhost:8080/");
    /** 定制化紧急救援页面 */
    public static final String CUSTOMIZATION_URL = BASE_URL + "customization.html";
}
