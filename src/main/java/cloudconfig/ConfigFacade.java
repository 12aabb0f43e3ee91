/*
 * Exposes static long and string lookups by group, subgroup and key, passed unchanged to
 * ConfigReader together with the caller's default.
 */
package cloudconfig;

import com.cmcm.cmgame.utils.ConfigReader;

import java.util.Random;

public class ConfigFacade {
  // The created instance is not kept.
  static {
    new Random();
  }

  public static long getLongConfig(int group, String subGroup, String configKey, long defVal) {
    return ConfigReader.getLong(group, subGroup, configKey, defVal);
  }

  public static String getStringConfig(int group, String subGroup, String configKey,
      String defVal) {
    return ConfigReader.getString(group, subGroup, configKey, defVal);
  }
}
