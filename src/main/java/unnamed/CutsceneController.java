package unnamed;

/**
 * Starts the loaded cutscene (ClientHelper: game mode 1 turning to 3, once
 * LocationDefinition.loadDefinitions has decoded and readied ArchiveManager's parts).
 */
public class CutsceneController {

	/**
	 * Puts every cutscene actor back to unspawned, so the area tasks that run from here on spawn
	 * them afresh (judgement: the one per-run state the decoded parts keep).
	 */
	void start(int guard) {
		SceneLocation2[] models = ArchiveManager.models;
		// No decoded actors yet, so there is nothing to reset.
		if (models == null) {
			return;
		}
		for (int index = 0; index < models.length; index++) {
			// Empty slots are skipped, and every present actor is reset in index order.
			if (models[index] != null) {
				models[index].reset();
			}
		}
	}
}
