package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * The user's products and videos: GetProductList.php, UploadProductImg.php, DeleteProduct.php,
 * GetVideoList.php, InsertYouTubeVideo.php. Tables "products" (UserCode plus the columns of the app's
 * ProductDataListM) and "videos" (the columns of YouTubeDataListM).
 */
final class Catalog {

    static void register(Map<String, StandInServer.Endpoint> m) {
        m.put("GetProductList.php", req -> StandInServer.rows("products", "UserCode", req.param("id")));
        m.put("UploadProductImg.php", Catalog::addProduct);
        m.put("DeleteProduct.php", Catalog::deleteProduct);
        m.put("GetVideoList.php", req -> StandInServer.rows("videos", "yUserCode", req.param("id")));
        m.put("InsertYouTubeVideo.php", Catalog::addVideo);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Stores the picture among the served files at the path the row names, then the row. */
    static Object addProduct(StandInServer.Req req) {
        JsonObject answer = new JsonObject();
        byte[] picture = req.uploads.get("pro_pic");
        if (StandInServer.find("users", "username", req.param("user_id")) == null || picture == null || picture.length == 0) {
            answer.addProperty("message", "Product Not Added !!");
            return answer;
        }
        String path = "pictures/" + System.currentTimeMillis() + ".webp";
        StandInServer.files.put(path, picture);
        JsonObject row = new JsonObject();
        row.addProperty("ProductId", String.valueOf(StandInServer.nextId("products", "ProductId")));
        row.addProperty("UserCode", req.param("user_id"));
        row.addProperty("ProductName", req.param("pro_name"));
        row.addProperty("ProductCode", req.param("pro_code"));
        row.addProperty("ProductPrice", req.param("pro_mrp"));
        row.addProperty("ProductSize", req.param("pro_size"));
        row.addProperty("ProDesc", req.param("pro_des"));
        row.addProperty("ProductImg", path);
        row.addProperty("ProTimeLog", now());
        StandInServer.table("products").add(row);
        answer.addProperty("message", "Product Added Successfully");
        return answer;
    }

    static Object deleteProduct(StandInServer.Req req) {
        JsonObject row = StandInServer.find("products", "ProductId", req.param("pro_id"));
        if (row == null) {
            return "Product Not Found !!";
        }
        StandInServer.files.remove(row.get("ProductImg").getAsString());
        StandInServer.remove("products", "ProductId", req.param("pro_id"));
        return "Product Deleted";
    }

    /** "1" once the video is stored; the thumbnail is the stand-in's own picture. */
    static Object addVideo(StandInServer.Req req) {
        if (StandInServer.find("users", "username", req.param("yUserCode")) == null || req.param("yVideoID").isEmpty()) {
            return "0";
        }
        JsonObject row = new JsonObject();
        row.addProperty("yID", String.valueOf(StandInServer.nextId("videos", "yID")));
        row.addProperty("yUserCode", req.param("yUserCode"));
        row.addProperty("yVideoTitle", req.param("yVideoTitle"));
        row.addProperty("yVideoURL", req.param("yVideoURL"));
        row.addProperty("yVideoStatus", "1");
        row.addProperty("yTimeLog", now());
        row.addProperty("yImage", "pictures/video.png");
        StandInServer.table("videos").add(row);
        return "1";
    }
}
