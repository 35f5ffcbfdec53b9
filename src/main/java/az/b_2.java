package az;

/** 服务器地址：系统属性 bbx.server，默认本机 */
public class b_2 {
    public static final String a = System.getProperty("bbx.server", "http://localhost:8080/");
    /** 定制化紧急救援页面 */
    public static final String h = a + "customization.html";
}
