package app.assets

/** Asset path joining under the other name the code calls it by. */
typealias AssetResolver = app.asset.AssetResolver
