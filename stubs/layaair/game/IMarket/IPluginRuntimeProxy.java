// Stand-in for the LayaAir runtime (not available here): the interface the engine gets from the app.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
