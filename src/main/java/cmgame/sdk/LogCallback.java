package cmgame.sdk;

public interface LogCallback {

  void onLog(String log);

}
