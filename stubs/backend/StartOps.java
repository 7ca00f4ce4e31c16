/*
 * Part of the stand-in of the platform's service: what the app asks at its start (the launch
 * advert, the home page's banners, products and notices, the newest version).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class StartOps {

	static void register(final PlatformServer server) {
		final Store store = server.store;
		server.register("LoadAdvertisement", req -> {
			JsonObject ad = store.seed.getAsJsonObject("advertisement");
			JsonObject jump = new JsonObject();
			jump.addProperty("ImgUrl", ad.get("ImgUrl").getAsString());
			jump.addProperty("IsShow", ad.get("ImgUrl").getAsString().isEmpty() ? "0" : "1");
			JsonObject tmodel = new JsonObject();
			tmodel.add("adImg", ad);
			tmodel.add("jumpImg", jump);
			return PlatformServer.ok(tmodel);
		});
		server.register("ReAppStart", req -> {
			JsonArray records = new JsonArray();
			for (JsonElement notice : store.seed.getAsJsonArray("notices")) {
				records.add(notice.getAsJsonObject().get("Title"));
			}
			JsonArray recommended = new JsonArray();
			for (JsonObject product : store.products()) {
				if ("1".equals(product.get("isRecomond").getAsString())) {
					recommended.add(product);
				}
			}
			JsonObject tmodel = new JsonObject();
			tmodel.add("Records", records);
			tmodel.add("Products", recommended);
			tmodel.add("Product", recommended);
			tmodel.add("BannerS", store.seed.get("banners"));
			return PlatformServer.ok(tmodel);
		});
		server.register("UpdateVersion", req -> PlatformServer.ok(store.seed.get("version")));
	}
}
