package cmgame.sdk;

public interface TextCallback {

  void onText(String text);

}
