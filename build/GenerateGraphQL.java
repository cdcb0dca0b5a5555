// Build-time launcher for the AppSync GraphQL code generator (com.amazonaws:aws-android-sdk-appsync-compiler),
// which has no main(). Run by the pom (maven-antrun-plugin, generate-sources).
// Args: <IR file written by apollo-codegen --target json> <output directory for the Java sources>

import static java.util.Collections.emptyMap;

import com.apollographql.apollo.compiler.GraphQLCompiler;
import com.apollographql.apollo.compiler.NullableValueType;
import java.io.File;

public class GenerateGraphQL {
  public static void main(String[] args) {
    File irFile = new File(args[0]);
    File outDir = new File(args[1]);
    new GraphQLCompiler().write(new GraphQLCompiler.Arguments(
        irFile, outDir, emptyMap(), NullableValueType.ANNOTATED, true, true, false, null));
  }
}
