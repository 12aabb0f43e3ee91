package account.info;

/**
 * The game account the host app hands to the mini-game SDK (CmGameSdk.accountInfo).
 */
public class AccountInfo {
}
