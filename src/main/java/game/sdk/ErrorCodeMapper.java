/*
 * Translates raw result codes from the session layer into the codes passed to SDK listeners,
 * through one static switch with no state. Several raw codes share a target: 1001 and 1002 both
 * become 1301, and -1003 through -1010 all become 1202. Any code not listed, including zero,
 * becomes 65535.
 */
package game.sdk;

public class ErrorCodeMapper {

  public static int mapErrorCode(int code) {
    switch (code) {
      case 1000:
        code = 1201;
        break;
      case 1001:
      case 1002:
        code = 1301;
        break;
      case 1003:
        code = 1501;
        break;
      case 1004:
        code = 1503;
        break;
      case 1005:
      case 1006:
        code = 0;
        break;
      case 1007:
        code = 1502;
        break;
      case 1008:
        code = 1506;
        break;
      case 1009:
      case 1010:
        code = 1504;
        break;
      case 1011:
         code = 1401;
        break;
      case -1003:
      case -1004:
      case -1005:
      case -1006:
      case -1007:
      case -1008:
      case -1009:
      case -1010:
        code = 1202;
        break;
      case -1002:
        code = 4003;
        break;
      case -1001:
        code = 1203;
        break;
      case -1000:
        code = 4004;
        break;
      default:
        code = 65535;
        break;
    }
    return code;
  }
}
